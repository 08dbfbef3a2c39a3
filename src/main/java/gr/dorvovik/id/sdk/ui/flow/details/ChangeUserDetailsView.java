/*
 * These are the calls the details presenter makes on its screen: an enable switch per change
 * action and one for submit, setUser with the user to show, showSuccessUpdate with a string
 * resource id, showPasswordValidation for a flow type, and close.
 */
package gr.dorvovik.id.sdk.ui.flow.details;

import gr.dorvovik.id.sdk.core.enumeration.PasswordValidationFlowType;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for editing the signed-in user's details.
 */
interface ChangeUserDetailsView extends BaseView {

    void close();

    void goToOTPScreen(User userToUpdate, String username, boolean isNumber);

    void setUser(User user);

    void showChangeEmailEnabled(boolean enabled);

    void showChangePasswordEnabled(boolean enabled);

    void showChangePhoneEnabled(boolean enabled);

    void showChangeRecoverEmailEnabled(boolean enabled);

    void showChangeRecoverPhoneEnabled(boolean enabled);

    void showPasswordValidation(PasswordValidationFlowType passwordValidationFlowType, User user);

    void showSubmitButtonEnabled(boolean enabled);

    void showSuccessUpdate(int message);
}
