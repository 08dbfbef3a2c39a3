package gr.dorvovik.id.sdk.ui.common.login.selectemail;

import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for choosing one of the accounts found for a phone number.
 */
interface SelectLoginEmailView extends BaseView {

    void selectFlow(YoloToken yoloToken, String msisdn, User user);

    void setNextButtonEnabled(boolean enabled);

    void showCreateAccount(boolean show);
}
