package gr.dorvovik.id.sdk.ui.component.user;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;
import gr.dorvovik.id.sdk.core.models.User;

/**
 * Contract for the user's avatar: the picture, or the initials, with a welcome line.
 */
interface UserAvatarInterface extends BaseComponentView<User> {
}
