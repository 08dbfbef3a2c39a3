/*
 * Runs the first sign-in step, where the user enters a phone or email, and also the QR-code and
 * manual-registration entry points. onNext checks the input first. For a mobile phone on a
 * cellular connection, it then asks SignIn for an SDP login token and passes that token to
 * loginRequest; other input calls loginRequest with no token. The serviceIsRunning flag blocks a
 * second onNext while a request is pending; a successful login or handleLoginError clears it.
 * setFlowHandler and setActivity must be called before onNext, which uses both fields without
 * checks.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import android.app.Activity;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.response.LoginViaSdpResponse;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.LoginFlowsEnum;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.BooleanUtils;
import gr.dorvovik.id.sdk.core.util.ConnectionUtils;
import gr.dorvovik.id.sdk.core.util.PhoneUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil;

public class LoginPresenter extends BasePresenter<LoginView> {

    private final SDKConfiguration sdkConfiguration;

    /**
     * Guards against overlapping requests. onNext sets it before any network call, and a
     * successful login or handleLoginError clears it.
     */
    private boolean serviceIsRunning;

    private SignIn signIn;

    /**
     * Supplied by setActivity and used both for the connectivity check and as the context for
     * every event this presenter sends.
     */
    private Activity activity;

    public LoginPresenter(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void attachView(LoginView view) {
        super.attachView(view);
        // Close-button visibility comes from the configuration and is applied each time a view
        // attaches.
        getView().setShowCloseButton(BooleanUtils.isTrue(sdkConfiguration.getLoginShowCloseButton()));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    /**
     * Each call returns a new callback that shares this presenter's state. On success it clears
     * the busy flag and forwards the token, with the token's GUID in the username slot; errors go
     * through handleLoginError.
     */
    public RequestCallback<YoloToken> getQRCodeLoginCallback() {
        return new RequestCallback<YoloToken>() {
            @Override
            public void onError(RequestFailedException error) {
                handleLoginError(error);
            }

            @Override
            public void onSuccess(final YoloToken YoloToken) {
                LoginPresenter.this.getView().hideLoading();
                LoginPresenter.this.serviceIsRunning = false;
                chooseLoginFlow(YoloToken, YoloToken.getGuid());
            }
        };
    }

    public SDKConfiguration getSdkConfiguration() {
        return sdkConfiguration;
    }

    /*package*/void mobilePhoneChanged(String mobilePhone) {
        // Next is enabled for any non-empty text; the phone or email format is only checked later,
        // in onNext.
        if(StringUtils.isNotEmpty(mobilePhone)) {
            getView().setNextButtonEnabled(true);
        }
        else {
            getView().setNextButtonEnabled(false);
        }
    }

    /*package*/void onNext(final String phone) {
        // check that the input is a valid phone or email
        if (!PhoneUtils.isMobilePhone(phone) && !StringUtils.validateEmail(phone)) {
            // Invalid input shows an error with an OK button and tells the view not to continue;
            // serviceIsRunning is left unchanged.
            getView().showError(-1, R.string.login_invalid_username_inserted, R.string.ok_button);
            getView().willContinueNormally(false);
        }
        else if (!serviceIsRunning) {
            getView().showLoading();

            // The flag is set before the branch, so a second tap during either the SDP check or
            // the login request is ignored.
            serviceIsRunning = true;
            // The SDP token lookup runs only for a mobile phone on cellular data. An email, or a
            // phone on any other connection, goes straight to loginRequest with a null token.
            if(ConnectionUtils.isConnectedViaCellularNetwork(activity) &&
                    PhoneUtils.isMobilePhone(phone)) {
                FirebaseSDKUtil.sendEvent(activity,
                        "sdk_login_attempt_data", false);
                signIn.checkForSDPLogin(new RequestCallback<LoginViaSdpResponse>() {
                    @Override
                    public void onError(RequestFailedException e) {
                        FirebaseSDKUtil.sendEvent(activity, "sdk_login_error_data", e);
                        FirebaseSDKUtil.sendWebServiceErrorEvent(activity, "sdk_sdp_login", e);
                        // A failed SDP check still falls back to a normal login without a token,
                        // and the view is also told of the service error.
                        callSignInLogin(phone, null);
                        getView().willContinueNormally(false);
                        getView().onServiceError();
                    }

                    @Override
                    public void onSuccess(LoginViaSdpResponse response) {
                        FirebaseSDKUtil.sendWebServiceSuccessEvent(activity, "sdk_sdp_login");
                        //callSignIn also and send the loginTokens
                        FirebaseSDKUtil.sendEvent(activity, "sdk_login_sucess_data", true);
                        // The token from the SDP response is passed through as the loginToken
                        // argument.
                        callSignInLogin(phone, response.getToken());

                    }
                });
            }
            else {
                callSignInLogin(phone, null);
            }
        }
    }

    private void callSignInLogin (final String phone, String loginToken) {
        // Every caller sits inside onNext after its phone-or-email check, so exactly one of these
        // two attempt events is recorded.
        if(PhoneUtils.isMobilePhone(phone)) {
            FirebaseSDKUtil.sendEvent(activity,
                    "sdk_login_attempt_msisdn", false);
        }
        else if(StringUtils.validateEmail(phone)){
            FirebaseSDKUtil.sendEvent(activity,
                    "sdk_login_attempt_mail", false);
        }
        // Only the phone and the optional SDP token are filled in; the other positional arguments
        // are null, and the boolean is false.
        this.signIn.loginRequest(phone, null, null, null, loginToken, false, new RequestCallback<YoloToken>() {
            @Override
            public void onError(RequestFailedException error) {
                getView().willContinueNormally(false);
                if(PhoneUtils.isMobilePhone(phone)) {
                    FirebaseSDKUtil.sendEvent(activity,
                            "sdk_login_error_msisdn", error);
                }
                else if(StringUtils.validateEmail(phone)) {
                    FirebaseSDKUtil.sendEvent(activity,
                            "sdk_login_error_mail", error);
                }
                getView().onServiceError();
                // handleLoginError clears the busy flag, hides loading and shows the error, after
                // the view has been told not to continue.
                handleLoginError(error);

            }

            @Override
            public void onSuccess(final YoloToken YoloToken) {
                getView().hideLoading();

                // The view chooses the next flow before the busy flag is cleared and before
                // onNextFragment is called.
                chooseLoginFlow(YoloToken, phone);
                serviceIsRunning = false;
                getView().willContinueNormally(true);
                getView().onNextFragment();
                if(PhoneUtils.isMobilePhone(phone)) {
                    FirebaseSDKUtil.sendEvent(activity,
                            "sdk_login_success_msisdn", true);
                }
                else if(StringUtils.validateEmail(phone)){
                    FirebaseSDKUtil.sendEvent(activity,
                            "sdk_login_success_mail", true);
                }
                // A REPEAT_REG login flow turns the Next button back on after the navigation
                // above.
                if(YoloToken.getLoginFlow() == LoginFlowsEnum.REPEAT_REG) {
                    getView().setNextButtonEnabled(true);
                }
            }

        });
    }

    private void handleLoginError(RequestFailedException error) {
        // Shared by the QR path and the phone/email path, so both end with the flag cleared and
        // loading hidden before the error is shown.
        serviceIsRunning = false;
        getView().hideLoading();
        showError(error);
    }

    public void chooseLoginFlow(YoloToken YoloToken, String phone) {
        getView().chooseLoginFlow(YoloToken, phone, false);
    }

    public void scanQRCodeButtonClicked() {
        // No request is made: an empty YoloToken marked QR_CODE_LOGIN is routed with an empty
        // username and the QR flag set.
        YoloToken YoloToken = new YoloToken();

        YoloToken.setLoginFlow(LoginFlowsEnum.QR_CODE_LOGIN);
        getView().chooseLoginFlow(YoloToken, "", true);
    }

    /*package*/ void setFlowHandler(SignIn signIn) {
        this.signIn = signIn;
    }

    public void showHowToCreateDORVOVIKId() {
        // Same pattern as the QR entry point, but with MANUAL_REG and the QR flag false.
        YoloToken YoloToken = new YoloToken();
        YoloToken.setLoginFlow(LoginFlowsEnum.MANUAL_REG);
        getView().chooseLoginFlow(YoloToken, "", false);
    }

}
