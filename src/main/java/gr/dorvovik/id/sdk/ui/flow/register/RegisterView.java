/*
 * Declares the screen callbacks the register presenter drives: routing to the next step through
 * selectFlow, toggling layout parts and the next button, and showing the dialog and success
 * screens.
 */
package gr.dorvovik.id.sdk.ui.flow.register;

import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.ui.base.BaseView;

interface RegisterView extends BaseView {
    void hideRegisterCardViewDetails(boolean hide);

    void selectFlow(YoloToken yoloToken, String username, String pin, User user);

    void selectFlow(YoloToken yoloToken, String msisdn);

    void setNextButtonEnabled(boolean enabled);

    void setUsername(String username);

    void showDialog(String username);

    void showFooter(boolean show);

    void showRegisterSuccessWithEmail(String email);

    void showRegisterSuccessWithPhone(String msisdn, User user);

}
