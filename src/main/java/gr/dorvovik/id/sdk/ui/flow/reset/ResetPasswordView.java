/*
 * Calls ResetPasswordPresenter makes on its screen: the next button's state and the signal that
 * the reset succeeded.
 */
package gr.dorvovik.id.sdk.ui.flow.reset;

import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for setting a new password after recovery.
 */
interface ResetPasswordView extends BaseView {

    void setNextButtonEnabled(boolean enabled);

    void onPasswordReset();
}
