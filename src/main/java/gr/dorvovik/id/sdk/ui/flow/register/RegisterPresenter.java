/*
 * Drives a register and sign-in screen: it checks input from RegisterView, builds a User and sends
 * sign-in or register-account requests through the SignIn handler, reporting attempts, successes
 * and failures as analytics events. Callers set the SignIn handler, the flow, the input username
 * and, for the pin path, the pin before submitting, since onSubmitNew and its helpers read those
 * fields. onSubmitNew picks one of three request paths from the flow, and each path ends in a view
 * callback (selectFlow or a success screen) or an error display. The serviceIsRunning flag lets
 * onLoginWithNew and onSubmitNew ignore calls while a guarded request is in flight.
 */
package gr.dorvovik.id.sdk.ui.flow.register;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.LoginFlowsEnum;
import gr.dorvovik.id.sdk.core.models.RegisterAccount;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.BooleanUtils;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;
import gr.dorvovik.id.sdk.core.util.PhoneUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil;

import timber.log.Timber;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    private final SDKConfiguration sdkConfiguration;
    /**
     * Used as the context for analytics events; detachView clears it, so events fired after detach
     * receive null.
     */
    private Activity activity;
    private String username;
    private String pin;
    /**
     * True while a username lookup or account registration is in flight; each callback of a
     * request that set it clears it again.
     */
    private boolean serviceIsRunning;
    /**
     * Selects the request path in onSubmitNew; null falls through to a plain login request.
     */
    private LoginFlowsEnum flow;
    /**
     * Must be set through setFlowHandler before any request method runs, as every request goes
     * through it.
     */
    private SignIn signIn;

    public RegisterPresenter(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    /**
     * Logs the token, then passes the full result (token, username, pin that may be null, built
     * user) to the view to pick the next screen.
     */
    public void chooseLoginFlow(YoloToken yoloToken, String username, String pin, User user) {
        String logMessage = "RegisterPresenter chooseLoginFlow" + yoloToken;
        LoggingHelper.d(logMessage);

        getView().selectFlow(yoloToken, username, pin, user);
    }

    /**
     * Short form used after the username-only lookup in callSignInLogin, where no user or pin has
     * been built.
     */
    public void chooseLoginFlow(YoloToken yoloToken, String username) {
        getView().selectFlow(yoloToken, username);
    }

    @Override
    public void attachView(RegisterView view) {
        super.attachView(view);
        // The view is configured from SDK settings on each attach, so a reattached view gets the
        // same card and footer state.
        getView().hideRegisterCardViewDetails(BooleanUtils.isTrue(getSdkConfiguration().getHideRegisterCardViewDetails()));
        getView().showFooter(sdkConfiguration.getShowFooterForRegister());
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Drops the activity reference on detach, so the presenter does not hold it past the
        // view's lifetime.
        this.activity = null;
    }

    public SDKConfiguration getSdkConfiguration() {
        return sdkConfiguration;
    }

    /**
     * Enables the next button only when both names are non-empty and validPassword accepts the
     * password; the username argument plays no part. For example, firstName "A" with lastName ""
     * gives false whatever the password.
     */
    void inputDataChanged(String username, String password, String firstName, String lastName) {
        boolean validUsername = StringUtils.isNotEmpty(firstName);
        validUsername = validUsername && StringUtils.isNotEmpty(lastName);
        boolean validPass = StringUtils.validPassword(password);
        boolean shouldEnableRegister = ((validUsername) && (validPass));
        try {
            getView().setNextButtonEnabled(shouldEnableRegister);
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }

    public void onLoginWithNew(String msisdn) {
        // Accepts a mobile number or an e-mail address; anything else shows an invalid-username
        // error. A valid value entered while a lookup is running is ignored without feedback.
        if ((PhoneUtils.isMobilePhone(msisdn)) || ((StringUtils.validateEmail(msisdn)))) {
            if (!serviceIsRunning) {
                getView().showLoading();
                this.serviceIsRunning = true;
                callSignInLogin(msisdn);
            }
        } else getView().showError(-1, R.string.login_invalid_username_inserted, R.string.ok_button);
    }

    /**
     * Ignores the call while a request is running, shows an error for a password validPassword
     * rejects, then builds the User and sends an attempt event before dispatching.
     */
    void onSubmitNew(String username, String password, String firstName, String lastName, Context context) {
        if(serviceIsRunning){
            return;
        }
        
        if (!StringUtils.validPassword(password)) {
            getView().showError(-1, R.string.invalid_password_hint, R.string.understood_button);
            return;
        }

        User user = setUser(username, password, firstName, lastName);
        checkUsernameToSendFirebaseEvent();
        getView().showLoading();
        // MANUAL_REG and CONFLICT_MANUAL_REG create a new account, REG logs in with the stored
        // pin, and any other flow, including null, does a plain login with the user details.
        if (flow != null && (LoginFlowsEnum.MANUAL_REG.Compare(flow.getValue()) || LoginFlowsEnum.CONFLICT_MANUAL_REG.Compare(flow.getValue()))){
            signInRegisterAccount(user);
        }
        else if (flow != null && LoginFlowsEnum.REG.Compare(flow.getValue())){
            signInLoginWithPinRequest(user);
        }
        else {
            signInLoginRequest(user);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFlow(LoginFlowsEnum flow) {
        this.flow = flow;
    }

    void setFlowHandler(SignIn signIn) {
        this.signIn = signIn;
    }

    public void setInputUsername(String username) {
        this.username = username;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    private User setUser(String username, String password, String firstName, String lastName) {
        User user = new User();
        user.setUsername(username);
        user.setPassword(password);
        user.setFirstName(firstName);
        user.setLastName(lastName);
        if ((this.username.contains("@")) && (!PhoneUtils.validMobilePhone(this.username))) {
            user.setEmail(this.username);
        } else {
            user.setMobileNumber(this.username);
        }
        return user;
    }

    private void callSignInLogin(String username) {
        // Only the username goes with the false flag here; the later login calls pass the built
        // user and true instead.
        this.signIn.loginRequest(username, null, null, null, null, false, new RequestCallback<YoloToken>() {
            public void onError(RequestFailedException requestFailedException) {
                serviceIsRunning = false;
                getView().hideLoading();
                showError(requestFailedException);
                // The failure is reported under one of three event names: user error,
                // communication error, or any other error.
                if (requestFailedException.isUserError()) {
                    FirebaseSDKUtil.sendEvent(activity, "sdk_login_fail_by_user_error", false);
                } else if (requestFailedException.isCommunicationError()) {
                    FirebaseSDKUtil.sendEvent(activity, "sdk_login_fail_by_communication_error", false);
                } else
                    FirebaseSDKUtil.sendEvent(activity, "sdk_login_fail_by_id_error", false);
            }

            public void onSuccess(YoloToken yolo) {
                getView().hideLoading();
                serviceIsRunning = false;
                RegisterPresenter.this.chooseLoginFlow(yolo, username);
            }
        });
    }

    private void checkUsernameToSendFirebaseEvent() {
        // Delegates to sendRegisterAttemptEvent, which picks the event name by the type of the
        // stored username.
        sendRegisterAttemptEvent();
    }

    /**
     * Like signInLoginRequest but with an explicit pin that may be null, and it shows loading
     * itself; on success that same pin is passed to the view.
     */
    private void login(User user, String userPin) {
        getView().showLoading();
        this.signIn.loginRequest(username, null, userPin, user, null, true, new RequestCallback<YoloToken>() {
            @Override
            public void onError(RequestFailedException e) {
                getView().hideLoadingGone();
                sendRegisterErrorEvent(e);
                showError(e);
            }

            @Override
            public void onSuccess(YoloToken yoloToken) {
                getView().hideLoadingGone();
                sendRegisterSuccessEvent();
                chooseLoginFlow(yoloToken, username, userPin, user);
            }
        });
    }

    private void loginRequestHandleErrorResponse(RequestFailedException requestFailedException) {
        getView().hideLoadingGone();
        sendRegisterErrorEvent(requestFailedException);
        showError(requestFailedException);
    }

    private void loginRequestHandleSuccessResponse(User user, YoloToken yoloToken) {
        getView().hideLoadingGone();
        sendRegisterSuccessEvent();
        chooseLoginFlow(yoloToken, username, null, user);
    }

    private void loginRequestWithPinHandleErrorResponse(RequestFailedException requestFailedException) {
        getView().hideLoadingGone();
        sendRegisterErrorEvent(requestFailedException);
        showError(requestFailedException);
    }

    private void loginRequestWithPinHandleSuccessResponse(User user, YoloToken yoloToken) {
        getView().hideLoadingGone();
        sendRegisterSuccessEvent();
        chooseLoginFlow(yoloToken, username, pin, user);
    }

    private void onRegisterError(RequestFailedException requestFailedException) {
        // Posted to the main looper so view calls run on the UI thread whichever thread delivers
        // the callback. A reason response code of 10 opens a dialog for the username instead of
        // the generic error; a null exception or null reason goes to showError.
        new Handler(Looper.getMainLooper()).post(() -> {
            getView().hideLoadingGone();
            sendRegisterErrorEvent(requestFailedException);
            if ((requestFailedException != null) && (requestFailedException.getReason() != null) && (requestFailedException.getReason().responseCode == 10))
                getView().showDialog(username);
            else
                showError(requestFailedException);
        });
    }

    private void onRegisterSuccess(User user) {
        new Handler(Looper.getMainLooper()).post(() -> {
            getView().hideLoadingGone();
            // A username validMobilePhone accepts gets the phone success screen with the user;
            // anything else gets the e-mail screen. The event is sent after the screen is chosen.
            if (PhoneUtils.validMobilePhone(username)) {
                getView().showRegisterSuccessWithPhone(username, user);
            } else
                getView().showRegisterSuccessWithEmail(username);
            sendRegisterSuccessEvent();
        });
    }

    private void registerAccount(User user) {
        // Shows loading itself because it is entered from the pin-login error callback, after that
        // path has already hidden the indicator.
        this.serviceIsRunning = true;
        getView().showLoading();
        signIn.registerAccount(user, new RequestCallback<RegisterAccount>() {
            public void onError(RequestFailedException requestFailedException) {
                serviceIsRunning = false;
                onRegisterError(requestFailedException);
            }

            public void onSuccess(RegisterAccount registerAccount) {
                serviceIsRunning = false;
                onRegisterSuccess(user);
            }
        });
    }

    private void registerAccountHandleErrorResponse(RequestFailedException requestFailedException) {
        // Clears the flag on the callback thread before the UI work is posted to the main looper.
        this.serviceIsRunning = false;
        onRegisterError(requestFailedException);
    }

    private void registerAccountHandleSuccessResponse(User user) {
        this.serviceIsRunning = false;
        // The flag is cleared before this UI work runs, so a new submit can start before the
        // success screen appears.
        new Handler(Looper.getMainLooper()).post(() -> {
            getView().hideLoadingGone();
            sendRegisterSuccessEvent();
            if (PhoneUtils.validMobilePhone(username)) {
                getView().showRegisterSuccessWithPhone(username, user);
            } else
                getView().showRegisterSuccessWithEmail(username);
        });
    }

    private void sendRegisterAttemptEvent() {
        // Attempt and error events test isMobilePhone, then validateEmail, so a username matching
        // neither sends no event; success events instead fall back to the mail name.
        if (PhoneUtils.isMobilePhone(username)) {
            FirebaseSDKUtil.sendEvent(activity, "sdk_register_attempt_msisdn", false);
        } else if (StringUtils.validateEmail(username)) {
            FirebaseSDKUtil.sendEvent(activity, "sdk_register_attempt_mail", false);
        }
    }

    private void sendRegisterErrorEvent(RequestFailedException requestFailedException) {
        if (PhoneUtils.isMobilePhone(username)) {
            FirebaseSDKUtil.sendEvent(activity, "sdk_register_error_msisdn", requestFailedException);
        } else if (StringUtils.validateEmail(username)) {
            FirebaseSDKUtil.sendEvent(activity, "sdk_register_error_mail", requestFailedException);
        }
    }

    private void sendRegisterSuccessEvent() {
        // Uses validMobilePhone rather than isMobilePhone, so any username it rejects is counted
        // as mail.
        if (PhoneUtils.validMobilePhone(username)) {
            FirebaseSDKUtil.sendEvent(activity, "sdk_register_success_msisdn", true);
        } else
            FirebaseSDKUtil.sendEvent(activity, "sdk_register_success_mail", true);
    }

    private void signInLoginRequest(User user) {
        LoggingHelper.d("RegisterPresenter signInLoginRequest");
        // No pin is sent; on success the view receives the token with a null pin.
        signIn.loginRequest(username, null, null, user, null, true, new RequestCallback<YoloToken>() {
            public void onError(RequestFailedException requestFailedException) {
                loginRequestHandleErrorResponse(requestFailedException);
            }

            public void onSuccess(YoloToken yolo) {
                loginRequestHandleSuccessResponse(user, yolo);
            }
        });
    }

    private void signInLoginWithPinRequest(User user) {
        // Reached from onSubmitNew when the flow is REG; sends the stored pin with the built user.
        signIn.loginRequest(username, null, pin, user, null, true, new RequestCallback<YoloToken>() {
            @Override
            public void onError(RequestFailedException e) {
                // On failure the error is shown and an attempt event sent, then the flow is
                // checked again: MANUAL_REG or CONFLICT_MANUAL_REG registers the account, REG
                // retries login with the pin, anything else logs in without a pin.
                LoggingHelper.d("signInLoginWithPinRequest onError");
                loginRequestWithPinHandleErrorResponse(e);
                sendRegisterAttemptEvent();
                if (flow!=null && (LoginFlowsEnum.MANUAL_REG.Compare(flow.getValue()) || LoginFlowsEnum.CONFLICT_MANUAL_REG.Compare(flow.getValue()))) {
                    registerAccount(user);
                } else if (flow!=null && LoginFlowsEnum.REG.Compare(flow.getValue())) {
                    login(user, pin);
                } else login(user, null);
            }

            @Override
            public void onSuccess(YoloToken yoloToken) {
                LoggingHelper.d("signInLoginWithPinRequest onSuccess");
                loginRequestWithPinHandleSuccessResponse(user, yoloToken);
            }
        });
    }

    private void signInRegisterAccount(User user) {
        LoggingHelper.d("RegisterPresenter signInRegisterAccount");
        // Setting the flag before the request makes onSubmitNew and onLoginWithNew ignore new
        // calls until registerAccountHandleErrorResponse or registerAccountHandleSuccessResponse
        // clears it.
        this.serviceIsRunning = true;
        signIn.registerAccount(user, new RequestCallback<RegisterAccount>() {
            @Override
            public void onError(RequestFailedException e) {
                registerAccountHandleErrorResponse(e);
            }

            @Override
            public void onSuccess(RegisterAccount registerAccount) {
                registerAccountHandleSuccessResponse(user);
            }
        });
    }
}
