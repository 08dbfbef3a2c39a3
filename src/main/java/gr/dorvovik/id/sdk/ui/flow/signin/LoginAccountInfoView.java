/*
 * Screen contract the presenter drives: toggling welcome text and footer, labelling the next
 * button, and routing to login, dismissal or flow choice.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.ui.base.BaseView;

interface LoginAccountInfoView extends BaseView {
    void showFooter(boolean display);
    void showWelcomeText(boolean display);
    void setNextButtonUser(String user);
    void showLogin();
    void dismiss();
    void chooseLoginFlow(YoloToken token, String username);
}
