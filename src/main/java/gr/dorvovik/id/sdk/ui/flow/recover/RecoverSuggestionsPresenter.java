/*
 * Sends a recovery code for one suggestion through SignIn. The fragment's send button calls
 * sendCode with the first suggestion. Loading is shown for the length of the request, and the view
 * then gets onCodeSent or the error.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter that sends a recovery code to a suggested contact. serviceIsRunning guards against a
 * second request while one is in flight.
 */
public class RecoverSuggestionsPresenter extends BasePresenter<RecoverSuggestionsView> {

    private SignIn signIn;
    private boolean serviceIsRunning;

    void setFlowHandler(SignIn signIn) {
        this.signIn = signIn;
    }

    void sendCode(final RecoverSuggestion recoverSuggestion) {
        // This returns silently while a request runs, before setFlowHandler, or for a null
        // suggestion.
        if (serviceIsRunning || signIn == null || recoverSuggestion == null) {
            return;
        }
        serviceIsRunning = true;
        getView().showLoading();
        // The suggestion's guid is given to SignIn before the request starts.
        signIn.setSecondaryGuid(recoverSuggestion.getGuid());
        signIn.recoverAccountWithSuggestion(recoverSuggestion, new RequestCallback<ValidationMessage>() {
            @Override
            public void onSuccess(ValidationMessage validationMessage) {
                serviceIsRunning = false;
                getView().hideLoading();
                // The token data is stored in SignIn before the view moves on.
                signIn.setOauthTokenData(validationMessage);
                getView().onCodeSent(recoverSuggestion, validationMessage);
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
