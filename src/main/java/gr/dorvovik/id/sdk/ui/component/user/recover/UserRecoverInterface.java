package gr.dorvovik.id.sdk.ui.component.user.recover;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;
import gr.dorvovik.id.sdk.core.models.User;

/**
 * Contract for the table of the user's recovery email and phone.
 */
interface UserRecoverInterface extends BaseComponentView<User> {
}
