/*
 * Drives the account-choice screen. attachView disables Next and shows or hides create-account
 * according to the configuration. userSelected enables Next once a user is picked, and onNext logs
 * that user in through SignIn. setFlowHandler must run before onNext, which otherwise returns at
 * once. A serviceIsRunning flag drops repeat taps until the request's callback clears it.
 */
package gr.dorvovik.id.sdk.ui.common.login.selectemail;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.BooleanUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter for choosing one of the accounts found for a phone number: the chosen account is
 * logged in by its guid. serviceIsRunning guards against a second request while one is in flight.
 */
public class SelectLoginEmailPresenter extends BasePresenter<SelectLoginEmailView> {

    private final SDKConfiguration sdkConfiguration;
    private SignIn signIn;
    private boolean serviceIsRunning;

    public SelectLoginEmailPresenter(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void attachView(SelectLoginEmailView view) {
        super.attachView(view);
        getView().setNextButtonEnabled(false);
        getView().showCreateAccount(BooleanUtils.isTrue(sdkConfiguration.getShowCreateAccountOnSelectEmailLogin()));
    }

    void setFlowHandler(SignIn signIn) {
        this.signIn = signIn;
    }

    void userSelected(User user) {
        getView().setNextButtonEnabled(user != null);
    }

    void onNext(final User user, final String msisdn) {
        if (serviceIsRunning || user == null || signIn == null) {
            return;
        }
        serviceIsRunning = true;
        getView().showLoading();
        // The login uses the username and falls back to the email only when the username is null,
        // so an empty username is still sent. The user's guid goes with it.
        String username = user.getUsername() != null ? user.getUsername() : user.getEmail();
        signIn.login(username, user.getGuid(), new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(YoloToken yoloToken) {
                // Both callbacks clear the flag first, so a later tap can retry after either
                // outcome.
                serviceIsRunning = false;
                getView().hideLoading();
                // On success the view gets the token, the phone number given to onNext and the
                // chosen user, and passes them to the host.
                getView().selectFlow(yoloToken, msisdn, user);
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
