/*
 * Contract the presenter uses to drive the change-email fragment: button state, prefilled user,
 * validation screen and closing.
 */
package gr.dorvovik.id.sdk.ui.flow.details.email;

import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.ui.base.BaseView;

interface ChangeUserEmailView extends BaseView {

    void showEmailValidationView(final String email);
    void showSubmitButtonEnabled(final boolean buttonEnabled);

    void setUser(final User user);
    void close();
}
