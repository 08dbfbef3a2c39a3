/*
 * Offers two ways forward when a username is taken. onSubmit logs in with that username and a
 * password, and createNewAccount logs in with a phone number and pin. Both go through
 * SignIn.loginRequest and report the token through the view's selectFlow overloads. setSignIn must
 * come before onSubmit, while createNewAccount fetches the shared SignIn itself when none is set.
 */
package gr.dorvovik.id.sdk.ui.common.login.usernameExists;

import android.content.Context;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.LoginFlowsEnum;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.BooleanUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter for the username-exists screen. serviceIsRunning guards against a second request while
 * one is in flight; both callbacks clear it.
 */
public class HijackPresenter extends BasePresenter<HijackView> {

    private final SDKConfiguration sdkConfiguration;
    private SignIn signIn;
    /**
     * Read only when createNewAccount passes it to selectFlow; onSubmit uses its own parameter.
     */
    private String username;
    private boolean serviceIsRunning;

    public HijackPresenter(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void attachView(HijackView view) {
        super.attachView(view);
        getView().setUsername();
        getView().setLoginButton();
        getView().setCreateNewAccountButton();
        getView().showFooter(BooleanUtils.isTrue(sdkConfiguration.getShowFooterForCredentialsLogin()));
    }

    public void setSignIn(SignIn signIn) {
        this.signIn = signIn;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Logs in to the existing account with the typed password.
     */
    public void onSubmit(final Context context, final String username, String password) {
        // Without a SignIn the call is dropped silently, unlike createNewAccount, which creates
        // one.
        if (serviceIsRunning || signIn == null) {
            return;
        }
        serviceIsRunning = true;
        getView().showLoading();
        // The password fills the second slot and the pin slot stays null; createNewAccount fills
        // the pin slot and leaves the password null.
        signIn.loginRequest(username, password, null, null, null, true, new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(YoloToken yoloToken) {
                serviceIsRunning = false;
                getView().hideLoading();
                // The two-argument selectFlow gets the typed username in the parameter that
                // HijackView names phoneNumber.
                getView().selectFlow(yoloToken, username);
            }

            @Override
            public void onError(RequestFailedException e) {
                serviceIsRunning = false;
                getView().hideLoading();
                showError(e);
            }
        });
    }

    /**
     * Creates a new account for the phone number with the pin it was validated with; the flow
     * that follows is chosen by the returned token.
     */
    public void createNewAccount(final String phoneNumber, String pin, LoginFlowsEnum flow, final Context context) {
        if (serviceIsRunning) {
            return;
        }
        if (signIn == null) {
            // SignIn.getInstance supplies the shared handler, so this path also works when
            // setSignIn was never called.
            signIn = SignIn.getInstance(context);
        }
        serviceIsRunning = true;
        getView().showLoading();
        signIn.loginRequest(phoneNumber, null, pin, null, null, true, new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(YoloToken yoloToken) {
                serviceIsRunning = false;
                getView().hideLoading();
                // When the server leaves the flow empty, the caller's flow is filled in; a flow
                // already in the token wins. A null token is passed on unchanged.
                if (yoloToken != null && yoloToken.getLoginFlow() == null) {
                    yoloToken.setLoginFlow(flow);
                }
                // username is the field set by setUsername, and it is null if that was never
                // called.
                getView().selectFlow(yoloToken, username, phoneNumber);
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
