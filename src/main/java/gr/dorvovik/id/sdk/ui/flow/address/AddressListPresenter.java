package gr.dorvovik.id.sdk.ui.flow.address;

import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter of the address list screen; the list component loads the addresses itself.
 */
public class AddressListPresenter extends BasePresenter<AddressListView> {
}
