package gr.dorvovik.id.sdk.ui.component.user;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;

/**
 * Contract for the button that opens the user details screen; it carries no data.
 */
interface UserUpdateButtonInterface extends BaseComponentView<Void> {
}
