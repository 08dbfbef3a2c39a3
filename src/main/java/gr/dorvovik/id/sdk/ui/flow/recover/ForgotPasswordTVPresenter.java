/*
 * Sends account recovery through SignIn for an account name the user does not pick, then reports
 * back to the view. setFlowHandler must run before onNext. A boolean flag keeps only one request
 * in flight, and both callbacks clear it and hide loading.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter for the TV password recovery step: recovery is sent for the account without asking
 * the user to choose among suggestions. serviceIsRunning guards against a second request.
 */
public class ForgotPasswordTVPresenter extends BasePresenter<ForgotPasswordTVView> {

    private SignIn signIn;
    private boolean serviceIsRunning;

    void setFlowHandler(SignIn signIn) {
        this.signIn = signIn;
    }

    void onNext(final String username) {
        // A running request, a missing SignIn, or a null or empty name all return silently. None
        // of them shows loading or an error.
        if (serviceIsRunning || signIn == null || StringUtils.isNullOrEmpty(username)) {
            return;
        }
        // The flag is set before the request, so repeated Next taps during the call are dropped.
        serviceIsRunning = true;
        getView().showLoading();
        signIn.recoverAccountWithoutSuggestions(username, new RequestCallback<ValidationMessage>() {
            @Override
            public void onSuccess(ValidationMessage validationMessage) {
                serviceIsRunning = false;
                getView().hideLoading();
                // The returned validation message is stored on SignIn before onRecoverSent. The
                // shared SignIn already holds it when the host opens the next step.
                signIn.setOauthTokenData(validationMessage);
                getView().onRecoverSent(username);
            }

            @Override
            public void onError(RequestFailedException e) {
                // The flag is cleared on error too, so Next can be tried again after the error is
                // shown.
                serviceIsRunning = false;
                getView().hideLoading();
                showError(e);
            }
        });
    }
}
