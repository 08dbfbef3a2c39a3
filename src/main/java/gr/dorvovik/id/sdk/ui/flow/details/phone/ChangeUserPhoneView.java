/*
 * Contract the presenter uses to drive the change-phone fragment: button state, prefilled user,
 * validation screen with the user, and closing.
 */
package gr.dorvovik.id.sdk.ui.flow.details.phone;

import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.ui.base.BaseView;

interface ChangeUserPhoneView extends BaseView {

    void showPhoneValidationView(final String phone, final User user);
    void showSubmitButtonEnabled(final boolean buttonEnabled);

    void setUser(final User user);

    void close();
}
