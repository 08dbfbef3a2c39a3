/*
 * View contract for the change-password component, which carries no data (Void).
 */
package gr.dorvovik.id.sdk.ui.component.user;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;

interface ChangePasswordInterface extends BaseComponentView<Void> {
}
