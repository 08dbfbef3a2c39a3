package gr.dorvovik.id.sdk.ui.component.user;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;
import gr.dorvovik.id.sdk.core.models.User;

/**
 * Contract for the table of the signed-in user's details.
 */
interface UserDetailsInterface extends BaseComponentView<User> {
}
