/*
 * Enables the next button from the password text and submits a valid password through
 * SignIn.resetPassword with the stored username. The fragment calls setFlowHandler and setUsername
 * before any onNext. Loading is shown during the request, and the view then gets onPasswordReset
 * or the error.
 */
package gr.dorvovik.id.sdk.ui.flow.reset;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.ResetPassword;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter for setting a new password after recovery. SignIn resets it and then logs the user in
 * with the one-time password it returns. serviceIsRunning guards against a second request.
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {

    private final SDKConfiguration sdkConfiguration;
    private SignIn signIn;
    private String username;
    private boolean serviceIsRunning;

    public ResetPasswordPresenter(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    void setFlowHandler(SignIn signIn) {
        this.signIn = signIn;
    }

    void setUsername(String username) {
        this.username = username;
    }

    void passwordChanged(String password) {
        // Only emptiness is checked here: a one-character password enables the button, and onNext
        // then applies StringUtils.validPassword.
        getView().setNextButtonEnabled(StringUtils.isNotNullOrEmpty(password));
    }

    void onNext(String password) {
        // This returns silently while a request is in flight or before setFlowHandler has been
        // called.
        if (serviceIsRunning || signIn == null) {
            return;
        }
        // Validation runs before the flag is set, so an invalid password shows the hint and leaves
        // the presenter ready for another try.
        if (!StringUtils.validPassword(password)) {
            getView().showError(-1, R.string.invalid_password_hint, R.string.understood_button);
            return;
        }
        serviceIsRunning = true;
        getView().showLoading();
        // The same text is passed in both of the first two positions.
        signIn.resetPassword(password, password, username, new RequestCallback<ResetPassword>() {
            @Override
            public void onSuccess(ResetPassword resetPassword) {
                serviceIsRunning = false;
                getView().hideLoading();
                getView().onPasswordReset();
            }

            @Override
            public void onError(RequestFailedException e) {
                serviceIsRunning = false;
                getView().hideLoading();
                showError(e);
            }
        });
    }
}
