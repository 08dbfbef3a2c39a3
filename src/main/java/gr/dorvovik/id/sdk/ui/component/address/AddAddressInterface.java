package gr.dorvovik.id.sdk.ui.component.address;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;

/**
 * Contract for the add-address entry; it carries no data.
 */
interface AddAddressInterface extends BaseComponentView<Void> {
}
