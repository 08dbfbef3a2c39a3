/*
 * Contract HijackPresenter drives: it prepares the username, the buttons and the footer. It
 * receives the token through selectFlow, with both username and phone number after account
 * creation, or with one string after a password login.
 */
package gr.dorvovik.id.sdk.ui.common.login.usernameExists;

import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for the screen shown when the typed username already belongs to an account: log
 * in to it with its password, or create a new account.
 */
/* package */ interface HijackView extends BaseView {

    void selectFlow(YoloToken yoloToken, String username, String phoneNumber);

    void selectFlow(YoloToken yoloToken, String phoneNumber);

    void setCreateNewAccountButton();

    void setLoginButton();

    void setSubmitButtonEnabled(boolean enabled);

    void setUsername();

    void showFooter(boolean show);
}
