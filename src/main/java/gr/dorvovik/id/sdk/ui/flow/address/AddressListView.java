package gr.dorvovik.id.sdk.ui.flow.address;

import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract of the screen that lists the user's addresses.
 */
public interface AddressListView extends BaseView {
}
