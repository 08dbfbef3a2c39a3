/*
 * Turns the typed phone number or email, together with the chosen RecoverOption, into a
 * recovery-options request on SignIn, and routes the answer to the view. The fragment sets the
 * SignIn and the option before input can be sent. A boolean flag keeps only one request in flight.
 * The view receives showRecoverOptions only when the answer holds at least one suggestion.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.enumeration.RecoveryCase;
import gr.dorvovik.id.sdk.core.enumeration.RecoverOption;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.RecoverAccount;
import gr.dorvovik.id.sdk.core.util.CollectionUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter for the recovery screen: it asks for the account's recovery options for the typed
 * phone number or email. serviceIsRunning guards against a second request while one is in flight.
 */
public class RecoverPresenter extends BasePresenter<RecoverView> {

    private final SDKConfiguration sdkConfiguration;
    private SignIn signIn;
    private RecoverOption recoverOption;
    private boolean serviceIsRunning;

    public RecoverPresenter(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    void setFlowHandler(SignIn signIn) {
        this.signIn = signIn;
    }

    void setRecoverOption(RecoverOption recoverOption) {
        this.recoverOption = recoverOption;
    }

    /**
     * Only checks for empty text. The text is not trimmed here, so spaces alone count as input.
     */
    void inputChanged(String username) {
        getView().setNextButtonEnabled(StringUtils.isNotNullOrEmpty(username));
    }

    /**
     * A forgotten password asks for the password case, a forgotten id for the username case, and
     * no option for both.
     */
    void onNext(final String username) {
        // A running request, a missing SignIn, or empty input all return without loading or any
        // message.
        if (serviceIsRunning || signIn == null || StringUtils.isNullOrEmpty(username)) {
            return;
        }
        // recoverOption is null when the fragment got no option in its arguments. That null takes
        // the last branch and becomes RecoveryCase.ALL.
        RecoveryCase recoveryCase = recoverOption == RecoverOption.PASSWORD ? RecoveryCase.PASSWORD
                : recoverOption == RecoverOption.USERNAME ? RecoveryCase.USERNAME : RecoveryCase.ALL;
        // The flag is set before the request, so repeated Next taps during the call are dropped.
        serviceIsRunning = true;
        getView().showLoading();
        signIn.getRecoverAccountOptions(username, recoveryCase, new RequestCallback<RecoverAccount>() {
            @Override
            public void onSuccess(RecoverAccount recoverAccount) {
                serviceIsRunning = false;
                getView().hideLoading();
                // A null account and an empty suggestion list both lead to showNoRecoverOptions.
                // This check is what lets the fragment read the first suggestion without checking
                // again.
                if (recoverAccount != null && CollectionUtils.isNotEmpty(recoverAccount.getSuggestions())) {
                    getView().showRecoverOptions(username, recoverAccount);
                } else {
                    getView().showNoRecoverOptions();
                }
            }

            @Override
            public void onError(RequestFailedException e) {
                // The flag is cleared on error as well, so the user can send again after the error
                // is shown.
                serviceIsRunning = false;
                getView().hideLoading();
                showError(e);
            }
        });
    }
}
