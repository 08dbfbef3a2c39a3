package gr.dorvovik.id.sdk.ui.component.authorization;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;

/**
 * Contract for the new-authorization button; it carries no data.
 */
interface NewAuthorizationInterface extends BaseComponentView<Void> {
}
