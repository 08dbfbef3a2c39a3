/*
 * Holds the user's pick among the recovery suggestions and sends the code for it through SignIn.
 * The fragment first calls setFlowHandler, then suggestionSelected as rows are tapped, then onNext
 * from the button. The view's button follows the selection, and on success the view gets
 * onCodeSent.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter for choosing which suggested account to recover: the chosen account gets a recovery
 * code. serviceIsRunning guards against a second request while one is in flight.
 */
public class RecoverSelectAccountPresenter extends BasePresenter<RecoverSelectAccountView> {

    private SignIn signIn;
    private RecoverSuggestion selectedSuggestion;
    private boolean serviceIsRunning;

    @Override
    public void attachView(RecoverSelectAccountView view) {
        super.attachView(view);
        // A selection held by this presenter survives a re-attached view, so the button state is
        // restored from it.
        getView().setNextButtonEnabled(selectedSuggestion != null);
    }

    void setFlowHandler(SignIn signIn) {
        this.signIn = signIn;
    }

    void suggestionSelected(RecoverSuggestion recoverSuggestion) {
        selectedSuggestion = recoverSuggestion;
        getView().setNextButtonEnabled(recoverSuggestion != null);
    }

    void onNext() {
        // It is copied to a final local so that the callback reports the suggestion actually sent,
        // even if the selection changes meanwhile.
        final RecoverSuggestion recoverSuggestion = selectedSuggestion;
        // This returns silently while a request is in flight, before setFlowHandler, or with
        // nothing selected.
        if (serviceIsRunning || signIn == null || recoverSuggestion == null) {
            return;
        }
        serviceIsRunning = true;
        getView().showLoading();
        signIn.setSecondaryGuid(recoverSuggestion.getGuid());
        signIn.recoverAccountWithSuggestion(recoverSuggestion, new RequestCallback<ValidationMessage>() {
            @Override
            public void onSuccess(ValidationMessage validationMessage) {
                serviceIsRunning = false;
                getView().hideLoading();
                // The token data goes into SignIn before the view is told, so it is stored before
                // the flow moves on.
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
