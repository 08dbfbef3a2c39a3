/*
 * Callbacks that LoginPresenter uses to route to a login flow, enable the Next and close buttons,
 * signal service errors and whether the flow will continue, and move to the next fragment.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.ui.base.BaseView;

public interface LoginView extends BaseView {

    void chooseLoginFlow(YoloToken YoloToken, String username, boolean isForQrCodeLogin);

    void dismiss();

    void onNextFragment();

    void onServiceError();

    void setNextButtonEnabled(boolean active);

    void setPhoneNumber(String phoneNumber);
    void setShowCloseButton(boolean show);
    void showRegisterPromptDialog(String email);
    void willContinueNormally(boolean willContinue);
}
