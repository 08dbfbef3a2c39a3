/*
 * View contract that the credentials presenter drives. It covers filling the username, showing the
 * footer, enabling submit, moving focus after errors, and handing a YoloToken with the username on
 * to the next flow.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.ui.base.BaseView;

/* package */ interface LoginCredentialsView extends BaseView {
    void dismiss();

    void focusNextButton();

    void selectFlow(YoloToken YoloToken, String username);

    void setSubmitButtonEnabled(boolean enabled);

    void setUsername(String username);

    void showFooter(boolean show);

    void showOnForgetPassword();

    void showSignUp();
}
