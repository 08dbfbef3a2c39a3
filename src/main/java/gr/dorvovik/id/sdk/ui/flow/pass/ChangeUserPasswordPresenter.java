/*
 * Checks a new password, sends it to UserService and reports the result to the view. A boolean
 * flag keeps only one change request in flight at a time. passwordChanged applies a loose
 * non-empty check that only toggles the button. onSubmit applies the stricter
 * StringUtils.validPassword rule before it shows loading and sends the request. Both callbacks
 * clear the flag and hide loading before they report success or error.
 */
package gr.dorvovik.id.sdk.ui.flow.pass;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.models.ChangePassword;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter for changing the signed-in user's password. serviceIsRunning guards against a second
 * request while one is in flight.
 */
public class ChangeUserPasswordPresenter extends BasePresenter<ChangeUserPasswordView> {

    private final UserService userService;
    private final SDKConfiguration sdkConfiguration;
    private boolean serviceIsRunning;

    public ChangeUserPasswordPresenter(UserService userService, SDKConfiguration sdkConfiguration) {
        this.userService = userService;
        this.sdkConfiguration = sdkConfiguration;
    }

    /**
     * Null or empty text disables submit. A non-empty but invalid password still enables the
     * button, so the user can reach the invalid-password dialog.
     */
    void passwordChanged(String password) {
        getView().setSubmitButtonEnabled(StringUtils.isNotNullOrEmpty(password));
    }

    void onSubmit(String newPassword) {
        // A repeated tap while a request is running is dropped silently.
        if (serviceIsRunning) {
            return;
        }
        // A rejected password shows the hint dialog and returns before the flag is set. The user
        // can edit the field and submit again.
        if (!StringUtils.validPassword(newPassword)) {
            getView().showError(-1, R.string.invalid_password_hint, R.string.understood_button);
            return;
        }
        // The flag is set before the request starts, so a second tap during the call stops at the
        // first check.
        serviceIsRunning = true;
        getView().showLoading();
        userService.changePassword(newPassword, new RequestCallback<ChangePassword>() {
            @Override
            public void onSuccess(ChangePassword changePassword) {
                // The flag is cleared first in both callbacks. After either outcome a new submit
                // is accepted.
                serviceIsRunning = false;
                getView().hideLoading();
                getView().onPasswordChanged();
            }

            @Override
            public void onError(RequestFailedException e) {
                serviceIsRunning = false;
                getView().hideLoading();
                // The error is shown through BasePresenter's showError, and the screen stays open
                // so the user can retry.
                showError(e);
            }
        });
    }
}
