/*
 * Adds to BaseView the two calls the presenter needs: toggling submit and announcing that the
 * password was saved.
 */
package gr.dorvovik.id.sdk.ui.flow.pass;

import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for changing the signed-in user's password.
 */
interface ChangeUserPasswordView extends BaseView {

    void setSubmitButtonEnabled(boolean enabled);

    void onPasswordChanged();
}
