/*
 * Runs an Android sign-in flow through one shared instance. start reads the stored session and the
 * deep link, then opens the sign-in screen, logs in with an email token, confirms a recovery link,
 * or logs in silently with the stored yolo token, sometimes after a fast-login step. Most
 * successful logins go through finishLogin, which may fetch pending recovery notifications and
 * show a recovery screen, then on to finalizeLogin, which runs the configured final services or
 * reports success directly. Completion notifies the held SignInCallback, clears yolo copies and
 * opens the SSE connection unless LoginSingleton says to stay closed. The injected services and
 * the context are set by getInstance or getLightweightInstance, so one of them must run before the
 * flow methods.
 */
package gr.dorvovik.id.sdk.core.flow.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.firebase.analytics.FirebaseAnalytics;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.ServiceProvider;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.LoginViaSdpResponse;
import gr.dorvovik.id.sdk.core.adapter.enumeration.RecoveryCase;
import gr.dorvovik.id.sdk.core.di.DIProvider;
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType;
import gr.dorvovik.id.sdk.core.enumeration.DorvovikIdHostOrientationType;
import gr.dorvovik.id.sdk.core.enumeration.PendingActionsEnum;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.BaseFlowManager;
import gr.dorvovik.id.sdk.core.flow.GenericFlow;
import gr.dorvovik.id.sdk.core.flow.LoginSingleton;
import gr.dorvovik.id.sdk.core.flow.UserSingleton;
import gr.dorvovik.id.sdk.core.flow.deviceAuthorization.DeviceAuthorizationManager;
import gr.dorvovik.id.sdk.core.flow.initialisation.ActivateAccountManager;
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput;
import gr.dorvovik.id.sdk.core.models.GenericResponse;
import gr.dorvovik.id.sdk.core.models.GetServicesModel;
import gr.dorvovik.id.sdk.core.models.JWTModel;
import gr.dorvovik.id.sdk.core.models.LoginInfoModel;
import gr.dorvovik.id.sdk.core.models.NotificationsModel;
import gr.dorvovik.id.sdk.core.models.RecoverAccount;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.RecoveryDataViewModel;
import gr.dorvovik.id.sdk.core.models.RecoveryNotificationsModel;
import gr.dorvovik.id.sdk.core.models.RegisterAccount;
import gr.dorvovik.id.sdk.core.models.ResetPassword;
import gr.dorvovik.id.sdk.core.models.SessionInfo;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.UserWithLoginSuggestions;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.core.models.WebQrLogin;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.service.AuthenticationService;
import gr.dorvovik.id.sdk.core.service.SSEService;
import gr.dorvovik.id.sdk.core.service.SystemService;
import gr.dorvovik.id.sdk.core.util.FinalizeLoginServicesHelper;
import gr.dorvovik.id.sdk.core.util.HelperServiceProvider;
import gr.dorvovik.id.sdk.core.util.LanguageUtils;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;
import gr.dorvovik.id.sdk.core.util.RecoveryDataHelper;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPActivity;
import gr.dorvovik.id.sdk.ui.common.validation.phone.PhoneValidationExecutor;
import gr.dorvovik.id.sdk.ui.flow.LogInWebActivity;
import gr.dorvovik.id.sdk.ui.flow.SignInActivity;
import gr.dorvovik.id.sdk.ui.flow.deviceAuthorization.YoloSingleton;
import gr.dorvovik.id.sdk.ui.flow.pass.ChangeUserPasswordActivity;
import gr.dorvovik.id.sdk.ui.flow.recoveryData.RecoveryDataActivity;
import gr.dorvovik.id.sdk.ui.flow.reset.ResetActivity;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil;
import gr.dorvovik.id.sdk.ui.util.FirebaseSingleton;
import gr.dorvovik.id.sdk.ui.util.JsonUtils;
import gr.valdato.deviceauth.DeviceAuthorizationSDK;
import gr.valdato.deviceauth.enums.DeviceBiometricStatus;
import gr.valdato.deviceauth.enums.RegisteredAuthorizationType;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The sign in flow.
 */
public class SignIn extends GenericFlow implements PhoneValidationExecutor {

    /**
     * Created eagerly with the class. getInstance always returns it, and getLightweightInstance
     * returns it unless the activation flow is active.
     */
    private static final SignIn instance = new SignIn();

    /**
     * Not assigned in this class, but finalizeLogin, getAppName, the language methods and the key
     * setters all dereference it. The host has to set it before those calls.
     */
    public SDKConfiguration sdkConfiguration;

    /**
     * Injected on the first getInstance or getLightweightInstance call and null before that.
     * loginWithYolo checks for null and returns, but most other methods dereference it directly.
     */
    @Inject
    AuthenticationService authenticationService;

    @Inject
    SystemService systemService;

    @Inject
    SSEService sseService;
    /**
     * Static, so field injection, and the first run of setDeviceFlags under it, happens once per
     * process no matter which factory method runs first.
     */
    private static boolean initialized = false;

    /**
     * Held weakly so the singleton does not keep a screen alive. It is replaced on every
     * getInstance call. Screens are started from whatever context was passed last, and a collected
     * context makes context.get() return null.
     */
    private WeakReference<Context> context;

    /**
     * Set by start and kept until the next start. It receives the final success, cancel and error
     * reports from every flow, including phone validation and registration errors.
     */
    private SignInCallback signInCallback;

    /**
     * One-shot flag. isBypassUserNotFoundText returns it and resets it to false on the same call.
     */
    private boolean bypassUserNotFoundText;

    /**
     * Static and written by both setDeviceFlags and setOrientationType, so whichever ran last
     * decides landscape and TV behaviour for every instance.
     */
    private static boolean landscapeMode = false;
    private static boolean isTv = false;

    /**
     * Identifies the account whose password is being reset. validateRecoveryWithEmail or the host
     * sets it, and resetPassword and logInWithOTP read it.
     */
    private String secondaryGuid;

    private boolean isCancelable = false;

    /**
     * Static and one-way: deactivateActivationSupport sets it to false and nothing in this class
     * sets it back to true.
     */
    private static boolean supportActivationFlow = true;

    /**
     * Used only when no username prefill exists. openSignInActivity consumes it together with
     * continueImmediately and then clears both.
     */
    private String prefilledEmail = null;

    /**
     * Refreshed from ActivateAccountManager at every start and overwritten by the user info of a
     * 6969 error. openSignInActivity gives it priority over prefilledEmail and does not clear it.
     */
    private String prefilledUsernameOrEmail = null;

    private boolean continueImmediately = false;

    /**
     * Read only by start, and only when systemService reports that a login is needed. Otherwise
     * the silent yolo path ignores it.
     */
    private String deepLinkURL;

    /**
     * Stored by finalizeLogin when the token is a newbie token, before the congratulations screen
     * opens. finalizeNewbieLogin later completes the login with it.
     */
    private YoloToken newbieYoloToken;

    /**
     * Passed to FinalizeLoginServicesHelper.getServices, together with the session-id setting, to
     * decide whether final services must run after login.
     */
    private LoginInfoModel loginModel;

    private DorvovikIdHostOrientationType mOrientationType;

    private ArrayList<String> scopes;
    private boolean isInWhatIsDorvovikId = false;

    private SignIn() {
    }

    /**
     * Returns null for a null context. Otherwise every call replaces the held context and
     * refreshes LoginSingleton's base request data. The first call also injects the services and
     * sets the device flags.
     */
    public static SignIn getInstance(Context context) {
        if (context == null) {
            return null;
        }
        instance.context = new WeakReference<>(context);
        if (!initialized) {
            LoggingHelper.d("The sign in instance, is not initialized. Injecting now the fields.");
            DIProvider.getComponent(context).inject(instance);
            initTimber();
            setDeviceFlags(context);
            initialized = true;
        }

        LoginSingleton.getInstance().setBaseRequestData(context);
        return instance;
    }

    /**
     * Unlike getInstance, this does not refresh LoginSingleton's request data. While
     * ActivateAccountManager reports an active flow, it returns a new SignIn that is not injected
     * and holds no context; only the static device flags are refreshed for it.
     */
    public static SignIn getLightweightInstance(Context context) {
        BaseFlowManager flowManager = ActivateAccountManager.Companion.getInstance();
        if (flowManager != null && flowManager.isFlowActive()) {
            SignIn signIn = new SignIn();
            setDeviceFlags(context);
            return signIn;
        }
        SignIn signIn = SignIn.instance;
        signIn.context = new WeakReference<>(context);
        if (!initialized) {
            LoggingHelper.d("The sign in instance, is not initialized. Injecting now the fields.");
            DIProvider.getComponent(context).inject(signIn);
            initTimber();
            setDeviceFlags(context);
            initialized = true;
        }
        return signIn;
    }

    private static void initTimber() {
    }

    /**
     * A television or leanback feature marks the device as TV and forces landscape. On other
     * devices only isTv is reset, so a landscapeMode value set earlier by setOrientationType
     * stays.
     */
    private static void setDeviceFlags(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION) ||
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            //TV
            isTv = true;
            landscapeMode = true;
        } else {
            isTv = false;
        }
    }

    public void setInWhatIsDorvovikId(boolean inWhatIsDorvovikId) {
        isInWhatIsDorvovikId = inWhatIsDorvovikId;
    }

    /**
     * Passes the call straight to the service. A null success response is not forwarded, so in
     * that case requestCallback receives neither call.
     */
    public void webQRLogin(String username, String password, String guid, String sessionIdQr, String token, RequestCallback<WebQrLogin> requestCallback) {
        authenticationService.webQRLogin(username, password, guid, sessionIdQr, token, new RequestCallback<WebQrLogin>() {
            @Override
            public void onSuccess(WebQrLogin response) {
                if (response != null) {
                    requestCallback.onSuccess(response);
                }
            }

            @Override
            public void onError(RequestFailedException e) {
                requestCallback.onError(e);
            }
        });
    }

    /**
     * Start the sign in flow.
     */
    public void start(final SignInCallback signInCallback) {
        // Check if the sign in callback is null
        if (signInCallback == null) {
            // Without a callback there is nothing to report results to, so the whole flow is
            // skipped and no state is touched.
            return;
        }

        // Clears select-user and hijack markers left by an earlier flow, so analytics for this run
        // start from a clean state.
        FirebaseSingleton.getInstance().setSelectUserFlow(false);
        FirebaseSingleton.getInstance().setHijackFlow(false);

        this.signInCallback = signInCallback;

        LoggingHelper.d("Starting the sign process with callback: " + signInCallback.getClass());
        LoggingHelper.i("Checking if login is required.");

        // Re-read on every start, so a prefill from an earlier 6969 error is replaced by the
        // activation manager's current value, which may be null.
        prefilledUsernameOrEmail = ActivateAccountManager.Companion.getPrefilledUsername();

        // Copies the installation id from the stored token only when a token exists. Both the
        // silent path and the sign-in screen path rely on it.
        if (null != systemService && null != systemService.getYoloToken()) {
            LoginSingleton.getInstance().setInstallationId(systemService.getYoloToken().getInstallationId());
        }

        // Example: a deep link with flow=register&token=abc logs in with email token "abc". With
        // flow=recovery, or no flow parameter at all, DeepLinkFlow.find returns RECOVERY and the
        // token is sent to validateRecoveryWithEmail.
        if (systemService != null && systemService.needLogin()) {
            if (deepLinkURL != null) {
                DeepLinkFlow flow = getFlowFromDeepLink(deepLinkURL);
                String token = getTokenFromDeepLink(deepLinkURL);
                if (flow == DeepLinkFlow.REGISTER) {
                    LoggingHelper.i("Performing auto login with email token.");
                    logInWithEmailToken(token);
                } else if (flow == DeepLinkFlow.RECOVERY) {
                    LoggingHelper.i("Performing recovery with email.");
                    validateRecoveryWithEmail(token);
                } else {
                    logInWithCredentials();
                }
            } else {
                logInWithCredentials();
            }
        } else {
            // No login is required, so a stored session exists. The device authorization SDK is
            // initialised before asking whether fast login is registered.
            DeviceAuthorizationManager.Companion.initDeviceAuthorizationSDK(context.get());
            if (DeviceAuthorizationManager.Companion.hasRegisteredFastLogin(
                    context.get())) {
                // If biometric fast login is registered but the device now has no enrolled
                // biometrics, the registration is dropped and every yolo copy is cleared.
                // loginWithYolo then finds no yolo and opens the sign-in screen.
                if (hasUserDeactivatedBiometricFromDeviceSettings()) {
                    DeviceAuthorizationSDK.Companion.deactivateRegisteredAuthorization(context.get());
                    removeYoloAfterLogout();
                    loginWithYolo();
                } else {
                    // The fast-login result is written both to the stored token and to
                    // YoloSingleton. loginWithYolo reads the stored token first and copies it into
                    // the singleton when it is not empty.
                    DeviceAuthorizationManager.Companion.goToFastLogin(context.get(),
                            yolo -> {
                                systemService.getYoloToken().setYoloToken(yolo);
                                YoloSingleton.Companion.getInstance().setYolo(yolo);
                                loginWithYolo();
                            });
                }
            } else {
                loginWithYolo();
            }
        }
    }

    /**
     * Applies the orientation before start runs, because isCancelable and later screens read the
     * static flags that setOrientationType changes.
     */
    public void start(DorvovikIdHostOrientationType dorvovikIdHostOrientationType, boolean isCancelable, SignInCallback signInCallback) {
        setOrientationType(dorvovikIdHostOrientationType);
        start(isCancelable, signInCallback);
    }

    /**
     * isCancelable stays in the field after this call and applies to later starts that use the
     * callback-only overload.
     */
    public void start(boolean isCancelable, SignInCallback callback) {
        this.isCancelable = isCancelable;
        start(callback);

    }

    /**
     * True only when the registered authorization type is biometric and the device reports no
     * enrolled biometrics. Other registered types always give false.
     */
    private boolean hasUserDeactivatedBiometricFromDeviceSettings() {
        return (DeviceAuthorizationSDK.Companion.getRegisteredAuthorizationType(context.get()) == RegisteredAuthorizationType.BIOMETRIC &&
                DeviceAuthorizationSDK.Companion.getDeviceBiometricStatus(context.get()) == DeviceBiometricStatus.NO_ENROLLED_BIOMETRIC);
    }

    /**
     * Returns silently when injection has not happened yet, and then no callback is told anything.
     */
    private void loginWithYolo() {
        if (authenticationService == null || systemService == null) {
            return;
        }

        FirebaseSDKUtil.sendEvent(context.get(), "sdk_yolo", false);

        LoggingHelper.i("No login is required, trying to login with YOLO.");

        String yoloSharedPreferences = systemService.getYoloToken().getYoloToken();

        // The singleton is overwritten only by a non-empty stored value. An empty store keeps
        // whatever YoloSingleton already holds, such as a value set by fast login.
        if (StringUtils.isNotNullOrEmpty(yoloSharedPreferences)) {
            YoloSingleton.Companion.getInstance().setYolo(yoloSharedPreferences);
        }


        if (StringUtils.isNullOrEmpty(YoloSingleton.Companion.getInstance().getYolo())) {
            LoggingHelper.i("Login is needed, so i start the sign in activity.");
            openSignInActivity();
        } else {
            // Sends the yolo value as a YOLO-type login without an access token. Success goes
            // through finishLogin with no request callback, so only signInCallback hears the
            // outcome.
            ApiLoginCredentialsRequest request = new ApiLoginCredentialsRequest(
                    YoloSingleton.Companion.getInstance().getYolo(), ApiLoginCredentialsRequest.LoginType.YOLO);

            authenticationService.login(request, null, new RequestCallback<YoloToken>() {
                @Override
                public void onSuccess(YoloToken response) {
                    finishLogin(response, null);
                    FirebaseSDKUtil.sendEvent(context.get(), "sdk_yolo_success", true);
                    FirebaseSDKUtil.sendWebServiceSuccessEvent(context.get(), "sdk_yolo");
                }

                @Override
                public void onError(RequestFailedException e) {
                    LoggingHelper.i("Failed login with YOLO for so i start the sign activity");

                    if (context.get() != null) {
                        FirebaseSDKUtil.sendWebServiceErrorEvent(context.get(), "sdk_yolo", e);
                    }

                    // Errors are handled in this order: response code 6969 reopens sign-in with a
                    // prefill, the downtime code shows a blocking dialog, and anything else,
                    // including a null exception or reason, deletes the analytics uuid and shows
                    // the retry dialog.
                    if (e != null && e.getReason() != null && e.getReason().responseCode == 6969) {
                        checkErrorWithCode6969(e);
                    } else if (e != null && e.getReason() != null && e.getReason().responseCode == RequestFailedException.Reason.DOWNTIME_ERROR.responseCode) {
                        showDowntimeMessage(context.get());
                        if (context.get() != null) {
                            FirebaseSDKUtil.sendEvent(context.get(), "sdk_yolo_invalid_error", true);
                        }
                    } else {
                        FirebaseSingleton.getInstance().deleteUuId();
                        onLoginFailed(e);
                    }
                }
            });
        }
    }

    /**
     * Shared completion entry for yolo, email-token, OTP and credential logins. requestCallback
     * may be null; it is passed down to whichever step reports success or failure.
     */
    public void finishLogin(YoloToken yoloToken, RequestCallback<YoloToken> requestCallback) {
        LoggingHelper.d("finishLogin");
        getPendingActionsIfNeeded(yoloToken, requestCallback);
    }

    private void getPendingActionsIfNeeded(YoloToken yoloToken, RequestCallback<YoloToken> requestCallback) {
        // Skips the notifications call for a newbie or auto-registration token when the recovery
        // screen is configured for first login, and always skips it on TV. Example: on TV with a
        // normal token this goes straight to finalizeLogin.
        if (((yoloToken.isNewbie() || yoloToken.isAutoRegAuth()) && isShowRecoveryScreenAtFirstLogin()) || isTv()) {
            finalizeLogin(yoloToken, requestCallback, null);
        } else {
            // Asks only for recovery pending actions. A failed call, absent recovery data, or a
            // helper verdict of no recovery all end in finalizeLogin, so login is never blocked by
            // this step.
            authenticationService.getNotifications(PendingActionsEnum.Recovery.getAskFor(), new RequestCallback<NotificationsModel>() {
                @Override
                public void onSuccess(NotificationsModel notificationsModel) {
                    LoggingHelper.d("getPendingActions " + notificationsModel.getRecoveryData());
                    if (notificationsModel.getRecoveryData() != null) {
                        if (RecoveryDataHelper.Companion.shouldShowRecovery(notificationsModel.getRecoveryData().getShowVerifyScreen(),
                                notificationsModel.getRecoveryData().getVerified())) {
                            getUserDetailsIfFNeeded(yoloToken, notificationsModel.getRecoveryData(), requestCallback);
                        } else {
                            finalizeLogin(yoloToken, requestCallback, null);
                        }
                    } else {
                        finalizeLogin(yoloToken, requestCallback, null);
                    }
                }

                @Override
                public void onError(RequestFailedException e) {
                    finalizeLogin(yoloToken, requestCallback, null);
                }
            });
        }
    }

    /**
     * The 6969 error may carry the user's details. The username is preferred, and the email is
     * used only when the username is empty. Example: username "" and email "a@b" prefill "a@b".
     */
    private void checkErrorWithCode6969(RequestFailedException e) {
        if (context.get() != null) {
            FirebaseSDKUtil.sendEvent(context.get(), "sdk_yolo_invalid_error", true);
        }
        if (e.getReason().userInfo != null) {
            if (StringUtils.isNotEmpty(e.getReason().userInfo.getUsername())) {
                prefilledUsernameOrEmail = e.getReason().userInfo.getUsername();
            } else if (StringUtils.isNotEmpty(e.getReason().userInfo.getEmail())) {
                prefilledUsernameOrEmail = e.getReason().userInfo.getEmail();
            }
        }
        openSignInActivity();
    }

    /**
     * Set the deep link.
     */
    public void setDeepLinkURL(String deepLinkURL) {
        this.deepLinkURL = deepLinkURL;
    }

    /**
     * Log out the current user.
     */
    public void logout(final RequestCallback<Void> callback) {
        // Turning the SSE switch off first stops connectToSSE from reconnecting while the logout
        // runs.
        LoginSingleton.getInstance().setShouldClose(true);
        disconnectFromSSE();

        FirebaseSingleton.getInstance().setSelectUserFlow(false);
        FirebaseSingleton.getInstance().setHijackFlow(false);

        LoggingHelper.i("Request log out.");

        YoloToken yoloToken = systemService.getYoloToken();

        // Without a stored token the callback gets onError(null) and the local cleanup below is
        // skipped entirely.
        if (yoloToken == null) {
            callback.onError(null);
            return;
        }

        // With an empty ticket the callback reports success right away, before the local state
        // below is cleared. Otherwise the server call reports back later.
        if (StringUtils.isEmpty(yoloToken.getTicket())) {
            callback.onSuccess(null);
        } else {
            // Try to logout user.
            callServiceLogoutUser(yoloToken, callback);
        }

        // Local logout runs whatever the server result. It clears every yolo copy, drops device
        // authorization, deletes the token and session info, flags the next flow as coming from
        // logout and forgets the user.
        removeYoloAfterLogout();

        // Device Authorization deactivate registrations
        DeviceAuthorizationSDK.Companion.deactivateRegisteredAuthorization(context.get());

        systemService.deleteYoloToken();
        systemService.deleteSessionInfo();
        LoginSingleton.getInstance().setComesFromLogout(true);
        UserSingleton.getInstance().setUser(null);
    }

    /**
     * Call the service to logout a user from the system.
     *
     * @param yoloToken The yolo token.
     * @param callback  Request callback.
     */
    private void callServiceLogoutUser(YoloToken yoloToken, final RequestCallback<Void> callback) {
        // Both outcomes report success, so a failed server logout still looks complete to the
        // caller. The local state is cleared by logout in any case.
        authenticationService.logoutUser(yoloToken.getTicket(), new RequestCallback<GenericResponse>() {
            @Override
            public void onSuccess(GenericResponse response) {
                callback.onSuccess(null);
            }

            @Override
            public void onError(RequestFailedException exception) {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Perform the necessary actions for logout.
     */
    private void performLogoutActions() {
        systemService.deleteYoloToken();
        systemService.deleteSessionInfo();
        UserSingleton.getInstance().setUser(null);
        LoginSingleton.getInstance().setComesFromLogout(true);
    }

    /**
     * The short form used by phone validation screens. It fills the authorization-related
     * arguments with null, and the long overload does not read them.
     */
    @Override
    public void validatePhoneCode(String username, String guid, String phoneNumber, String phoneCode, User registrationData, int validationCase, boolean isFirstSim, RequestCallback callback) {
        validatePhoneCode(null, null, null, null, null, username, guid, phoneNumber, phoneCode, registrationData, validationCase, isFirstSim, callback);
    }

    @Override
    public void validatePhoneCode(AuthorizeFormInput authorizeFormInput, String flow, String scope, ApiAddAssetResponse service,
                                  AuthorizationProcessType type, String username, String guid, String phoneNumber, String phoneCode,
                                  User registrationData, int validationCase, boolean isFirstSim, RequestCallback callback) {
        LoggingHelper.i(MessageFormat.format("Execute the phone validation with phone: {0}, code: {1} and validation case: {2}", phoneNumber, phoneCode, validationCase));

        // Only the register and recover cases are accepted. Any other validationCase throws a
        // RuntimeException, so callers must pass one of these two constants.
        if (PHONE_VALIDATION_CASE__REGISTER == validationCase) {
            phoneValidationRegister(phoneNumber, phoneCode, registrationData, callback, guid);
        } else if (PHONE_VALIDATION_CASE__RECOVER == validationCase) {
            phoneValidationRecover(username, phoneNumber, phoneCode, callback, guid);
        } else {
            LoggingHelper.e("No validation case found, because the input value is: " + validationCase);
            throw new RuntimeException("No valid case found.");
        }
    }

    /**
     * Validate the code for user
     *
     * @param username  The username
     * @param phone     The user phone
     * @param phoneCode The phone code which the user provides
     * @param callback  The request callback
     * @param guid      The user guid
     */
    private void phoneValidationRecover(final String username, final String phone, String phoneCode, final RequestCallback callback, String guid) {
        LoggingHelper.i("The case is: validation for recover");
        // On success the returned token is saved as session info if no session is stored. The
        // caller is notified before ResetActivity opens with the code, username and phone. A null
        // response triggers none of these steps.
        authenticationService.recoverPhoneCode(guid, phoneCode, new RequestCallback<ValidationMessage>() {
            @Override
            public void onSuccess(ValidationMessage response) {
                LoggingHelper.i("Success recovering with phone.");

                if (response != null) {
                    setOauthTokenData(response);

                    callback.onSuccess(response);

                    Intent intent = new Intent(context.get(), ResetActivity.class);
                    intent.putExtra("PARAM_CODE", response.getToken());
                    intent.putExtra("PARAM_USERNAME", username);
                    intent.putExtra("PARAM_MSISDN", phone);
                    context.get().startActivity(intent);
                }
            }

            @Override
            public void onError(RequestFailedException e) {
                LoggingHelper.e("Error while recover with phone", e);
                // Both the flow-level callback and the request's own callback hear the failure.
                // The flow callback also gets the localized recover-phone error text.
                SignIn.this.onError(R.string.errorCode_recover_phone, signInCallback, e, context);
                callback.onError(e);
            }
        });
    }

    /**
     * Validate the phone code that the user provide.
     *
     * @param phone            The phone number
     * @param phoneCode        The code that the user provides
     * @param registrationData The user registrationData
     * @param callback         The request callback
     * @param guid             The user guid
     */
    private void phoneValidationRegister(final String phone, String phoneCode, User registrationData,
                                         final RequestCallback callback, String guid) {
        LoggingHelper.i("The case is: validation for register");
        // The request callback always hears a non-null success first. Only an ordinary account,
        // neither auto-registered nor newbie, completes sign-in here by notifying signInCallback,
        // turning SSE on and connecting. Newbie and auto-registration responses are left to the
        // caller.
        authenticationService.validateAccountWithPhone(guid, phoneCode, registrationData, new RequestCallback<UserWithLoginSuggestions>() {
            @Override
            public void onSuccess(UserWithLoginSuggestions response) {
                LoggingHelper.d("Success validate with phone.");

                if (response != null) {
                    callback.onSuccess(response);
                    if (!response.isAutoRegAuth() && !response.isNewbie()) {
                        SignIn.this.onSuccess(signInCallback, response);
                        LoginSingleton.getInstance().setShouldClose(false);
                        connectToSSE(context.get());
                    }
                }
            }

            @Override
            public void onError(RequestFailedException e) {
                LoggingHelper.e("Error while validating with phone", e);
                SignIn.this.onError(R.string.errorCode_validate_phone, signInCallback, e, context);
                callback.onError(e);
            }
        });
    }

    /**
     * Get the singleton object of the service calls.
     *
     * @return The service calls.
     */
    public AuthenticationService getServices() {
        return authenticationService;
    }

    public SystemService getSystemService() {
        return systemService;
    }

    /**
     * Tells LanguageUtils whether the host is a first-party app. When multiple languages are not
     * supported, the requested language is ignored and EL is selected.
     */
    public void setNewSDKLanguageFromApp(LanguageUtils.Languages language) {
        LanguageUtils.INSTANCE.setDorvovikApp(!sdkConfiguration.isNonDorvovikApp());
        if (sdkConfiguration.getSupportsMultipleLanguages()) {
            LanguageUtils.INSTANCE.changeSelectedLanguage(language);
        } else {
            LanguageUtils.INSTANCE.changeSelectedLanguage(LanguageUtils.Languages.EL);
        }
    }

    public Boolean sdkProvidesLanguageChange() {
        // True only when multiple languages are supported and the configuration names this SDK as
        // responsible for language changes.
        return sdkConfiguration.getSupportsMultipleLanguages() && sdkConfiguration.getLanguageResponsible() == LanguageUtils.LanguageResponsible.Dorvovik_ID_SDK;
    }

    /**
     * Finish the login flow.
     */
    public void finalizeLogin(YoloToken yoloToken, RequestCallback<YoloToken> callback, final Activity recoveryDataActivity) {
        LoggingHelper.e("finalizeLogin");

        new StringBuilder().append("IS RECOVERY NULL: ").append(recoveryDataActivity == null);
        // The recovery screen is finished before anything else, so completing login from it does
        // not leave it on the back stack.
        if (recoveryDataActivity != null) {
            recoveryDataActivity.finish();
        }

        // A newbie token is held for later and the congratulations screen opens in a new task,
        // because the held context may not be an Activity. The existing SignInActivity is
        // finished, and the method returns without reporting success. finalizeNewbieLogin
        // completes the login later.
        if (yoloToken.isNewbie()) {
            newbieYoloToken = yoloToken;
            Intent intent = new Intent(context.get(), SignInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("START_CASE_TAG", SignInActivity.SIGN_IN_CONGRATS_SCREEN);
            context.get().startActivity(intent);
            if (SignInActivity._activity != null) {
                LoggingHelper.e("dismissScreens: SignInActivity finish");
                SignInActivity._activity.finish();
            }
            return;
        }

        // Final services are run only when the helper returns a model with at least one API
        // service. Otherwise success is reported directly.
        GetServicesModel getServicesModel =
                new FinalizeLoginServicesHelper(HelperServiceProvider.Adapter)
                        .getServices(sdkConfiguration.getUseSessionId(), loginModel);

        if ((getServicesModel != null) && (!getServicesModel.getApiServices().isEmpty())) {
            proceedFinalServices(getServicesModel, yoloToken, callback);
        } else {
            checkShowConsent(yoloToken, callback);
        }
        // Runs right after the services step starts, so sign-in, password and reset screens close
        // before asynchronous services report back.
        dismissScreens();
    }

    public void finalizeNewbieLogin(Context context, final RecoveryDataActivity recoveryDataActivity) {
        LoggingHelper.e("finalizeNewbieLogin");

        // Only logs an analytics event when the held newbie token has no services. If the token is
        // null, checkShowConsent later does nothing, because it ignores a null token.
        if (newbieYoloToken == null || newbieYoloToken.getServicesData() == null || newbieYoloToken.getServicesData().getServicesInfo().isEmpty()) {
            FirebaseSDKUtil.sendEvent(context, "sdk_lean_no_services", true);
        }

        // Same services decision as finalizeLogin, but with no request callback: the newbie path
        // reports only through signInCallback.
        GetServicesModel getServicesModel =
                new FinalizeLoginServicesHelper(HelperServiceProvider.Adapter)
                        .getServices(sdkConfiguration.getUseSessionId(), loginModel);

        if ((getServicesModel != null) && (!getServicesModel.getApiServices().isEmpty())) {
            proceedFinalServices(getServicesModel, newbieYoloToken, null);
        } else {
            checkShowConsent(newbieYoloToken, null);
        }

        if (recoveryDataActivity != null) {
            recoveryDataActivity.finish();
        }

        dismissScreens();
    }

    /**
     * Reports a completed login, request callback first and then signInCallback, turns SSE on,
     * connects, logs success and clears the stored yolo value. Unlike handleSuccessServices it
     * does not save the token. A null token skips all of it.
     */
    private void checkShowConsent(YoloToken yoloToken, RequestCallback<YoloToken> callback) {
        if (yoloToken != null) {
            if (callback != null) {
                callback.onSuccess(yoloToken);
            }

            if (signInCallback != null) {
                LoggingHelper.e("checkShowConsent : signInCallback.onSuccess");
                signInCallback.onSuccess(yoloToken.getUser(), LanguageUtils.INSTANCE.getSelectedLanguage());
            }
            LoginSingleton.getInstance().setShouldClose(false);
            connectToSSE(context.get());
            FirebaseSDKUtil.sendEvent("sdk_login_success");
            removeYoloAfterLogin();
        }
    }

    /**
     * Finishes every sign-in related screen that is still alive. SignInActivity keeps a direct
     * reference, while the other two hold weak references that may already be cleared.
     */
    private void dismissScreens() {
        LoggingHelper.e("dismissScreens");
        if (SignInActivity._activity != null) {
            LoggingHelper.e("dismissScreens: SignInActivity finish");
            SignInActivity._activity.finish();
        }
        if (ChangeUserPasswordActivity._activity != null && ChangeUserPasswordActivity._activity.get() != null) {
            ChangeUserPasswordActivity._activity.get().finish();
        }
        if (ResetActivity._activity != null && ResetActivity._activity.get() != null) {
            LoggingHelper.e("dismissScreens: ResetActivity finish");
            ResetActivity._activity.get().finish();
        }
    }

    public String getDeepLinkURL() {
        return deepLinkURL;
    }

    /**
     * On TV the flow can always be cancelled, whatever start was given. Elsewhere the value from
     * the last start overload is returned.
     */
    public boolean isCancelable() {
        if (isTv) {
            return true;
        }
        return isCancelable;
    }

    private DeepLinkFlow getFlowFromDeepLink(String deepLinkURL) {
        Uri uri = Uri.parse(deepLinkURL);
        String flow = uri.getQueryParameter("flow");
        return DeepLinkFlow.find(flow);
    }

    /**
     * Returns null when the link has no token parameter. That null is then passed on to the
     * email-token login or the account confirmation call.
     */
    private String getTokenFromDeepLink(String deepLinkURL) {
        Uri uri = Uri.parse(deepLinkURL);
        return uri.getQueryParameter("token");
    }

    /**
     * Reads the token as dot-separated parts, decodes the second part as URL-safe Base64 in UTF-8,
     * parses it as a JSON payload and returns its sub field. Any failure, such as no dot, bad
     * Base64 or bad JSON, returns null.
     */
    private String getGuidFromTokenObject(String tokenObject) {
        try {
            String[] parts = tokenObject.split("\\.");
            String decodedToken = new String(Base64.decode(parts[1], Base64.URL_SAFE), "UTF-8");
            return JsonUtils.convertToDesiredObject(decodedToken,
                    JWTModel.JWTPayload.class).getSub();
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Logs in with the link token as an EMAIL_TOKEN request without an access token. Success goes
     * through finishLogin with no request callback, and failure shows the retry dialog.
     */
    private void logInWithEmailToken(String token) {
        ApiLoginCredentialsRequest request = new ApiLoginCredentialsRequest(token, ApiLoginCredentialsRequest.LoginType.EMAIL_TOKEN);
        authenticationService.login(request, null, new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(YoloToken response) {
                finishLogin(response, null);
                FirebaseSDKUtil.sendEvent(context.get(), "sdk_email_token_success", true);
            }

            @Override
            public void onError(RequestFailedException e) {
                LoggingHelper.i("Failed to login with email token so I start the sign in activity");
                onLoginFailed(e);
            }
        });
    }

    private void logInWithCredentials() {
        LoggingHelper.i("Login is needed, so i start the sign in activity.");
        openSignInActivity();
    }

    /**
     * Picks the entry screen in priority order: a username prefill opens sign-in with prefill
     * extras, otherwise a pending prefilledEmail opens the prefilled entry once and is then
     * cleared, otherwise a plain sign-in screen opens. NEW_TASK allows starting from a
     * non-Activity context.
     */
    private void openSignInActivity() {
        if (StringUtils.isNotEmpty(prefilledUsernameOrEmail)) {
            Intent intent = new Intent(context.get(), SignInActivity.class);
            intent.putExtra("SHOULD_PREFILL_TAG", true);
            intent.putExtra("USERNAME_TAG", prefilledUsernameOrEmail);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.get().startActivity(intent);
        } else {
            if (StringUtils.isNotEmpty(prefilledEmail)) {
                loginWithSuggestionWithoutClearingTop(prefilledEmail, continueImmediately);
                prefilledEmail = null;
                continueImmediately = false;
            } else {
                Intent intent = new Intent(context.get(), SignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.get().startActivity(intent);
            }
        }
    }

    public boolean isTv() {
        return isTv;
    }

    /**
     * Changes the static flag that isCancelable, the pending-actions check and logInWithOTP read,
     * for every instance.
     */
    public void setTv(boolean tv) {
        isTv = tv;
    }

    /**
     * Writes into sdkConfiguration, so it must be set before this is called.
     */
    public void setMapsApiKey(String mapsApiKey) {
        sdkConfiguration.setPlacesApiKey(mapsApiKey);
    }

    public void setHMSApiKey(String hmsApiKey) {
        sdkConfiguration.setHmsApiKey(hmsApiKey);
    }

    public void setFirebaseAnalytics(FirebaseAnalytics mFirebaseAnalytics) {
        FirebaseSingleton.getInstance().setmFirebaseAnalytics(mFirebaseAnalytics);
    }

    public void setSecondaryGuid(String secondaryGuid) {
        this.secondaryGuid = secondaryGuid;
    }

    /**
     * Log in with credentials
     *
     * @param username  The username
     * @param password  The user password
     * @param callback  The request callback
     * @param sessionId session_id to login from sdp service
     */
    public void login(String username, String password, String sessionId, RequestCallback<YoloToken> callback) {
        loginRequest(username, password, null, null, sessionId, true, callback);
    }

    /**
     * Logs in by username and guid with no password, still sending the stored access token when
     * one exists.
     */
    public void login(String username, String guid, RequestCallback<YoloToken> callback) {
        loginRequest(username, null, guid, null, null, true, callback);
    }

    public void loginRequest(String username, String password, String guid, User user, String sessionId, boolean useToken, final RequestCallback<YoloToken> callback) {
        ApiLoginCredentialsRequest request = new ApiLoginCredentialsRequest(username, password, guid, user, sessionId);

        YoloToken yoloToken = systemService.getYoloToken();
        // Sends an access token only when useToken is true and a token is stored. With no stored
        // token the login goes out without one.
        String accessToken = (useToken && yoloToken != null) ? yoloToken.getAccessToken() : null;

        authenticationService.login(request, accessToken, new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(YoloToken response) {
                handleLoginSuccessResponse(response, callback);
            }

            @Override
            public void onError(RequestFailedException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Never sends the stored access token, and marks the request through the extra constructor
     * argument of the overload below.
     */
    public void loginQR(String username, String password, RequestCallback<YoloToken> callback) {
        loginRequest(username, password, null, null, null, false, callback, true);
    }

    public void loginRequest(String username, String password, String guid, User user, String sessionId, boolean useToken, final RequestCallback<YoloToken> callback, boolean QR) {
        ApiLoginCredentialsRequest request = new ApiLoginCredentialsRequest(username, password, guid, user, sessionId, true);
        // Unlike the first loginRequest there is no null check here, so useToken true needs a
        // stored yolo token.
        String accessToken = (useToken) ? systemService.getYoloToken().getAccessToken() : null;
        authenticationService.login(request, accessToken, new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(YoloToken response) {
                handleLoginSuccessResponse(response, callback);
            }

            @Override
            public void onError(RequestFailedException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Check for a login through the SDP service.
     *
     * @param callback Request Call back
     */
    public void checkForSDPLogin(final RequestCallback<LoginViaSdpResponse> callback) {
        authenticationService.checkAndLoginWithSDP(callback);
    }

    private void handleLoginSuccessResponse(final YoloToken response, final RequestCallback<YoloToken> callback) {
        if (response.getLoginFlow() != null) {
            Timber.d("Flow: " + response.getLoginFlow().getValue());
        } else {
            Timber.d("No flow or null flow");
        }
        // A null flow completes the login through finishLogin. The listed flows need more user
        // steps, so they return to the caller; every other flow completes the login through
        // finishLogin.
        if (response.getLoginFlow() == null) {
            finishLogin(response, callback);
            return;
        }
        switch (response.getLoginFlow()) {
            case LOGIN:
            case SMS_SENT:
            case MANUAL_REG:
            case SELECT_USER:
            case REG:
            case CONFLICT_MANUAL_REG:
            case REG_AUTH:
            case AUTO_REG_AUTH:
            case CONFIRM_REVERSE_LOGIN:
            case RLC_REVERSE_LOGIN:
            case LOGIN_OR_HIJACK:
            case REPEAT_REG:
                // The caller receives the token unfinished. Nothing is saved, no SSE connection
                // opens and signInCallback is not notified, so the caller must drive the next
                // step.
                callback.onSuccess(response);
                break;
            default:
                finishLogin(response, callback);
                break;
        }
    }

    public boolean isLandscapeMode() {
        return landscapeMode;
    }

    public void getRecoverAccountOptions(String username, RecoveryCase recoveryCase, RequestCallback<RecoverAccount>
            requestCallback) {
        authenticationService.getRecoverAccountOptions(username, recoveryCase, requestCallback);
    }

    /**
     * Notify the callback that the sign in was cancelled.
     */
    public void cancel() {
        // Does nothing when start was never called, because there is no callback to tell.
        if (signInCallback != null) {
            LoggingHelper.e("cancel : signInCallback.onCancel");
            signInCallback.onCancel();
        }
    }

    public void disconnectFromSSE() {
        sseService.disconnectFromSSE();
    }

    /**
     * Connect to SSE
     */
    public void connectToSSE(Context context) {
        Timber.d("SSE Service -> External connectToSSE");
        // A null context keeps the service's previous context rather than clearing it.
        if (context != null) {
            sseService.context = context;
        }
        // Logout turns this switch on, and successful logins turn it off before connecting. While
        // it is on, no connection is made.
        if (LoginSingleton.getInstance().shouldClose()) {
            Timber.d("sse switch is off");
            return;
        }
        // Drops an existing connection first, so repeated calls leave at most one live connection.
        // The service is then initialised and connected, in that order.
        if (sseService.sse != null) {
            Timber.d("sse is not null");
            disconnectFromSSE();
        }
        sseService.connectToSSEInit();
        sseService.connectToSSE();
    }

    /**
     * Tells the host the flow failed, with the text of the given error code.
     */
    private void onError(int errorCodeId, SignInCallback callback, RequestFailedException exception,
                         WeakReference<Context> context) {
        // The error text is resolved only while the context is alive. Otherwise the callback gets
        // a null message with the exception.
        if (callback != null) {
            Context ctx = context == null ? null : context.get();
            callback.onError(exception, ctx == null ? null : ctx.getString(errorCodeId));
        }
    }

    /**
     * Tells the host the user signed in, with the language the SDK runs in.
     */
    private void onSuccess(SignInCallback callback, User user) {
        if (callback != null) {
            callback.onSuccess(user, LanguageUtils.INSTANCE.getSelectedLanguage());
        }
    }

    private void onSuccess(SignInCallback callback, UserWithLoginSuggestions response) {
        onSuccess(callback, response.getUser());
    }

    /**
     * Public completion for callers that finish a login themselves. It repeats the steps of the
     * ordinary phone-registration success: notify, turn SSE on, connect.
     */
    public void onFinishSuccessLogin(User user) {
        onSuccess(signInCallback, user);
        LoginSingleton.getInstance().setShouldClose(false);
        connectToSSE(context.get());
    }

    public void recoverAccountWithSuggestion(RecoverSuggestion recoverSuggestion, final RequestCallback<ValidationMessage>
            requestCallback) {
        authenticationService.recoverAccountWithSuggestion(recoverSuggestion, requestCallback);
    }

    public void recoverAccountWithoutSuggestions(String username, final RequestCallback<ValidationMessage>
            requestCallback) {
        authenticationService.recoverAccountWithoutSuggestions(username, requestCallback);
    }

    public void resetPassword(String password, String passwordConfirmation, String username,
                              final RequestCallback<ResetPassword> requestCallback) {
        LoggingHelper.i("Start resetting the password");
        // Resets the password for secondaryGuid, not for the username argument. On success the
        // one-time password in the response logs the user in, and a null response is reported as
        // onError(null).
        authenticationService.resetPassword(secondaryGuid, password, null, new RequestCallback<ResetPassword>() {
            @Override
            public void onSuccess(ResetPassword response) {
                if (response != null) {
                    LoggingHelper.i("Success in resetting the password. Logging in user automatically...");
                    String oneTimeToken = response.getOtp();
                    logInWithOTP(oneTimeToken, response, requestCallback);
                } else {
                    requestCallback.onError(null);
                }
            }

            @Override
            public void onError(RequestFailedException e) {
                requestCallback.onError(e);
            }
        });
    }

    /**
     * Register new user
     *
     * @param user     The user object
     * @param callback The request callback
     */
    public void registerAccount(final User user, final RequestCallback<RegisterAccount> callback) {
        // A null success response is not forwarded. Errors go to both signInCallback, with the
        // register error text, and the request callback.
        authenticationService.registerAccount(user, new RequestCallback<RegisterAccount>() {
            @Override
            public void onSuccess(RegisterAccount response) {
                if (response != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(RequestFailedException exception) {
                LoggingHelper.e("Error while registering account for username: " + user.getUsername(), exception);
                SignIn.this.onError(R.string.errorCode_register, signInCallback, exception, context);
                callback.onError(exception);
            }
        });
    }

    /**
     * Login with one time token (password)
     *
     * @param password              The one time password
     * @param resetPasswordResponse The reset password response
     * @param requestCallback       The request callback
     */
    private void logInWithOTP(String password, ResetPassword resetPasswordResponse, final RequestCallback<ResetPassword> requestCallback) {
        // Logs in as secondaryGuid with the one-time password and the TV flag. Success tells the
        // reset caller first and then finishes the login with no request callback.
        ApiLoginCredentialsRequest request = new ApiLoginCredentialsRequest(secondaryGuid, password, null, isTv);

        authenticationService.login(request, null, new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(YoloToken response) {
                requestCallback.onSuccess(resetPasswordResponse);
                finishLogin(response, null);
                FirebaseSDKUtil.sendEvent(context.get(), "sdk_one_time_password_success", true);
            }

            @Override
            public void onError(RequestFailedException e) {
                // The reset caller hears the error first, then the retry dialog is shown. Its
                // second option restarts the whole flow.
                requestCallback.onError(e);
                LoggingHelper.i("Failed to login with oneTimeOtp so I start the sign in activity");
                onLoginFailed(e);
            }
        });
    }

    private void onLoginFailed(RequestFailedException e) {

        // With no live context neither the dialog nor the analytics events are sent.
        if (context.get() != null) {
            String title = context.get().getString(R.string.yolo_failure_alert_title);
            String subtitle = context.get().getString(R.string.yolo_failure_alert_text);

            // Communication errors swap both texts for the connection variants. All other failures
            // keep the general texts.
            if (e != null && e.isCommunicationError()) {
                subtitle = context.get().getString(R.string.yolo_failure_alert_connection_text);
                title = context.get().getString(R.string.yolo_failure_alert_connection_title);
            }

            showFailureMessageWithTwoOptions(title, subtitle, null, null, true);
            checkErrorKind(e);
        }
    }

    private void checkErrorKind(RequestFailedException e) {
        // Events are classified as follows: a reason with a code other than -1, or named
        // MAPPING_ERROR, is split into communication or id events. A null exception, a null
        // reason, or code -1 under another name sends the id and mapping events.
        if (e != null && e.getReason() != null
                && (e.getReason().responseCode != -1 || StringUtils.areEqual(e.getReason().name(), "MAPPING_ERROR"))) {
            if (e.isCommunicationError()) {
                FirebaseSDKUtil.sendEvent(context.get(), "sdk_login_fail_by_communication_error", false);
                FirebaseSDKUtil.sendEvent(context.get(), "sdk_yolo_fail_by_communication_error", false);
            } else {
                FirebaseSDKUtil.sendEvent(context.get(), "sdk_login_fail_by_id_error", false);
                FirebaseSDKUtil.sendEvent(context.get(), "sdk_yolo_fail_by_id_error", false);
            }
        } else {
            FirebaseSDKUtil.sendEvent(context.get(), "sdk_login_fail_by_id_error", false);
            FirebaseSDKUtil.sendEvent(context.get(), "sdk_yolo_fail_by_mapping_error", false);
        }
    }

    private void validateRecoveryWithEmail(String urlToken) {
        // The confirmation response carries a token. Its sub claim becomes secondaryGuid so the
        // reset and OTP login that follow target that account, and ResetActivity opens in mail
        // mode with the token as code.
        authenticationService.confirmAccount(urlToken, new RequestCallback<ValidationMessage>() {
            @Override
            public void onSuccess(ValidationMessage response) {
                if (response != null) {
                    String guid = getGuidFromTokenObject(response.getToken());
                    LoggingHelper.i("guid that retrieved from {/usermanagement/validate/} = " + guid);
                    setSecondaryGuid(guid);

                    Intent intent = new Intent(context.get(), ResetActivity.class);
                    intent.putExtra("PARAM_CODE", response.getToken());
                    intent.putExtra("PARAM_MAIL", true);
                    context.get().startActivity(intent);
                }
            }

            @Override
            public void onError(RequestFailedException exception) {
                // A failed confirmation tells signInCallback and then falls back to the normal
                // sign-in screen.
                SignIn.this.onError(R.string.errorCode_register_confirm, signInCallback, exception, context);
                logInWithCredentials();
            }
        });
    }

    /**
     * Use Case:
     * We check if the credentials are available
     *
     * @param email,          the email of the user
     * @param username        the username of the user
     * @param requestCallback, the on success and on error callback
     */
    public void checkCredentialsAvailability(String email, String username,
                                             final RequestCallback<GenericResponse> requestCallback) {
        LoggingHelper.i("Request checkCredentialsAvailability");

        // The service takes username first and email second, the reverse of this method's
        // parameters. Both outcomes are forwarded unchanged.
        authenticationService.checkCredentialsAvailabilty(username, email, new RequestCallback<GenericResponse>() {
            @Override
            public void onSuccess(GenericResponse response) {
                requestCallback.onSuccess(response);
            }

            @Override
            public void onError(RequestFailedException e) {
                requestCallback.onError(e);
            }
        });
    }

    public void loginWithCredentials() {
        // Starts without FLAG_ACTIVITY_NEW_TASK, so the held context must be an Activity here.
        Intent intent = new Intent(context.get(), SignInActivity.class);
        context.get().startActivity(intent);
    }

    public void loginWithSuggestion(String username) {
        LoggingHelper.i("Open login with suggestion: " + username);
        Intent intent = new Intent(context.get(), SignInActivity.class);
        intent.putExtra("START_CASE_TAG", SignInActivity.SING_IN_ENTRY_SCREEN__CREDENTIALS_LOGIN);
        intent.putExtra("USERNAME_TAG", username);
        // CLEAR_TOP reuses an existing SignInActivity and removes screens above it, landing on the
        // credentials entry with the username filled in.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.get().startActivity(intent);
    }

    public void loginWithSuggestionWithoutClearingTop(String username, boolean continueImmediately) {
        LoggingHelper.i("Open login with credentials prefilled: " + username + ", continueImmediately " + continueImmediately);
        // Example: continueImmediately true selects the prefilled-and-continue start case, and
        // false selects the plain prefilled case.
        int startCase = continueImmediately ? SignInActivity.SING_IN_ENTRY_SCREEN_PREFILLED_AND_CONTINUE : SignInActivity.SING_IN_ENTRY_SCREEN_PREFILLED;
        Intent intent = new Intent(context.get(), SignInActivity.class);
        intent.putExtra("START_CASE_TAG", startCase);
        intent.putExtra("USERNAME_TAG", username);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.get().startActivity(intent);
    }

    /**
     * Get the app name from the resources
     *
     * @return The app name
     */
    public String getAppName() {
        // A non-empty configured name takes precedence over the application_name resource.
        if (StringUtils.isNotNullOrEmpty(sdkConfiguration.getAppName())) {
            return sdkConfiguration.getAppName();
        }

        return context.get().getResources().getString(R.string.application_name);
    }

    public void deactivateActivationSupport() {
        supportActivationFlow = false;
    }

    /**
     * Return true if the activation flow should run.
     *
     * @return True if the activation flow running.
     */
    public boolean doesSupportActivationFlow() {
        return supportActivationFlow;
    }

    public String getChannel() {
        return sdkConfiguration.getChannel();
    }

    public void setPrefilledEmail(String prefilledEmail, boolean continueImmediately) {
        this.prefilledEmail = prefilledEmail;
        this.continueImmediately = continueImmediately;
    }

    public void setBypassUserNotFoundText(boolean bypassUserNotFoundText) {
        this.bypassUserNotFoundText = bypassUserNotFoundText;
    }

    public boolean isBypassUserNotFoundText() {
        // Example: after setBypassUserNotFoundText(true), the first call returns true and the next
        // call returns false.
        boolean current = bypassUserNotFoundText;
        bypassUserNotFoundText = false;
        return current;
    }

    public DorvovikIdHostOrientationType getOrientationType() {
        return mOrientationType;
    }

    /**
     * Null and Portrait both clear landscape and TV, Landscape sets landscape only, and TV sets
     * both. This overrides what setDeviceFlags detected, for every instance.
     */
    public void setOrientationType(DorvovikIdHostOrientationType OrientationType) {
        mOrientationType = OrientationType;
        if (null == OrientationType) {
            landscapeMode = false;
            isTv = false;
            return;
        }
        switch (OrientationType) {
            case Portrait:
                landscapeMode = false;
                isTv = false;
                break;
            case Landscape:
                landscapeMode = true;
                isTv = false;
                break;
            case TV:
                landscapeMode = true;
                isTv = true;
                break;
        }
    }

    public LoginInfoModel getLoginModel() {
        return loginModel;
    }

    public void setLoginModel(LoginInfoModel loginModel) {
        this.loginModel = loginModel;
    }

    public SignInCallback getSignInCallback() {
        return signInCallback;
    }

    public void proceedFinalServices(GetServicesModel servicesModel,
                                     YoloToken yoloToken,
                                     RequestCallback<YoloToken> callback) {

        FinalizeLoginServicesHelper servicesHelper =
                new FinalizeLoginServicesHelper(HelperServiceProvider.Adapter);

        // Uses the channel held by LoginSingleton. The token returned on completion, not the input
        // token, is passed on to success or error handling.
        servicesHelper.proceedToFinalServices(servicesModel, yoloToken, LoginSingleton.getInstance().getChannel(),
                authenticationService,
                new ServiceStatusCallback() {
                    @Override
                    public void onComplete(boolean success, GetServicesModel completedModel, YoloToken completedToken, RequestFailedException error) {
                        if (success) {
                            handleSuccessServices(completedToken, callback);
                        } else {
                            handleErrorGetServices(error, completedToken, callback);
                        }
                    }
                });

    }

    public void setOauthTokenData(ValidationMessage message) {
        // Saves the message token as session info only when the token is non-empty and no session
        // with a non-empty id is stored, so an existing session is never replaced here.
        if (message != null && !StringUtils.isEmpty(message.getToken())
                && (systemService.getSessionInfo() == null || !StringUtils.isNotEmpty(systemService.getSessionInfo().getSessionId()))) {
            SessionInfo sessionInfo = new SessionInfo(message.getToken());
            systemService.saveSessionInfo(sessionInfo);
        }
    }

    public boolean isShowRecoveryScreenAtFirstLogin() {
        return sdkConfiguration.isShowRecoveryScreenAtFirstLogin();
    }

    public float getDisabledAlpha() {
        return sdkConfiguration.getDisabledAlpha();
    }

    public void showDowntimeMessage(Context context) {
        // A null context is ignored. If the downtime title resource is empty, the app name is used
        // instead.
        if (context == null) return;


        String title = context.getString(R.string.downtime_title);
        String message = context.getString(R.string.downtime_message);

        if (StringUtils.isNullOrEmpty(title)) {
            title = getAppName();
        }

        DialogUtils.showMessageWithCloseUncancelable(title, message,
                context,
                context.getString(R.string.downtime_button),
                (dialog, which) -> {

                    // The dialog cannot be dismissed another way. Its button finishes the context
                    // when it is a BaseActivity and reports code "5030" to signInCallback.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).finish();
                    }

                    if (signInCallback != null) {
                        signInCallback.onError(new Error(), "5030");
                    }
                });
    }

    public boolean isInWhatIsDorvovikId() {
        return isInWhatIsDorvovikId;
    }


    public Boolean showLightColor() {
        return sdkConfiguration.showWhiteTextColorStatusBar();
    }

    public void startQRCodeLogin() {
        LoggingHelper.i("Starting the QR Code login");
        Intent intent = new Intent(context.get(), LogInWebActivity.class);
        context.get().startActivity(intent);
    }

    /**
     * Same as the plain QR login, but passes the title and subtitle as extras to LogInWebActivity.
     */
    public void startQRCodeLogin(String title, String subtitle) {
        LoggingHelper.i("Starting the QR Code login");
        Intent intent = new Intent(context.get(), LogInWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subtitle);
        context.get().startActivity(intent);
    }

    public ArrayList<String> getScopes() {
        return scopes;
    }

    public void setScopes(ArrayList<String> scopes) {
        this.scopes = scopes;
    }

    private void handleErrorGetServices(RequestFailedException error, YoloToken loginData, RequestCallback<YoloToken> callback) {
        // If the context is gone, the dialog is requested with empty texts, but the posted dialog
        // itself checks the context again and is skipped.
        String title = "";
        String body = "";

        if (context != null && context.get() != null) {
            if (error != null && error.isCommunicationError()) {
                title = context.get().getString(R.string.yolo_failure_alert_connection_title);
                body = context.get().getString(R.string.yolo_failure_alert_connection_text);
            } else {
                title = context.get().getString(R.string.yolo_failure_alert_title);
                body = context.get().getString(R.string.yolo_failure_alert_text);
            }
        }

        // reLogin is false, so the dialog's second option retries finishLogin with the same token
        // and callback, running the pending-action and services steps again.
        showFailureMessageWithTwoOptions(title, body, loginData, callback, false);

    }

    private void handleSuccessServices(YoloToken yoloToken,
                                       RequestCallback<YoloToken> callback) {

        LoggingHelper.e("handleSuccessServices");
        // The request callback is told first. The save, notification, SSE and cleanup steps run
        // only when start set a signInCallback.
        if (callback != null) {
            callback.onSuccess(yoloToken);
        }

        if (signInCallback != null) {
            LoggingHelper.e("handleSuccessGetJSessionId : signInCallback.onSuccess");
            // The token is saved before removeYoloAfterLogin clears the yolo value on the stored
            // token object.
            systemService.saveYoloToken(yoloToken);
            signInCallback.onSuccess(yoloToken.getUser(), LanguageUtils.INSTANCE.getSelectedLanguage());
            LoginSingleton.getInstance().setShouldClose(false);
            connectToSSE(context.get());
            FirebaseSDKUtil.sendEvent("sdk_login_success");
            removeYoloAfterLogin();
        }
    }

    /**
     * Clears the yolo value in the user service copy, the system service copy and YoloSingleton.
     * systemService.getYoloToken() must not be null here.
     */
    public void removeYoloAfterLogout() {
        Context appContext = context.get();
        if (null != appContext) {
            ServiceProvider serviceProvider = ServiceProvider.getInstance(appContext);
            if (null != serviceProvider) {
                serviceProvider.userService().getYoloToken().setYoloToken(null);
            }
        }
        systemService.getYoloToken().setYoloToken(null);
        YoloSingleton.Companion.getInstance().setYolo(null);
    }

    /**
     * Null-guarded version for use after login. It leaves YoloSingleton untouched, so the
     * in-memory value survives until logout.
     */
    public void removeYoloAfterLogin() {
        Context appContext = context.get();
        if (null != appContext) {
            ServiceProvider serviceProvider = ServiceProvider.getInstance(appContext);
            if (null != serviceProvider && null != serviceProvider.userService().getYoloToken()) {
                serviceProvider.userService().getYoloToken().setYoloToken(null);
            }
        }
        if (null != systemService.getYoloToken()) {
            systemService.getYoloToken().setYoloToken(null);
        }
    }

    /**
     * Writes the given value into the same three places removeYoloAfterLogout clears, so later
     * silent logins find it.
     */
    public void saveYoloAfterFastLoginDeactivation(String yolo) {
        Context appContext = context.get();
        if (null != appContext) {
            ServiceProvider serviceProvider = ServiceProvider.getInstance(appContext);
            if (null != serviceProvider) {
                serviceProvider.userService().getYoloToken().setYoloToken(yolo);
            }
        }
        systemService.getYoloToken().setYoloToken(yolo);
        YoloSingleton.Companion.getInstance().setYolo(yolo);
    }

    private void showFailureMessageWithTwoOptions(String title, String body, YoloToken loginData, RequestCallback<YoloToken> callback, boolean reLogin) {

        // Posting to the main looper lets any caller thread show the dialog. The context is
        // checked again when the post runs.
        Handler hMain = new Handler(Looper.getMainLooper());
        hMain.post(() -> {
            if (context != null && context.get() != null) {

                DialogUtils.showMessageWithTwoOptions(title, body,
                        context.get().getString(R.string.yolo_failure_alert_negative_button),
                        context.get().getString(R.string.yolo_failure_alert_positive_button),
                        context.get(),
                        (dialog, which) -> {
                            // The first option drops the device authorization registration and
                            // opens the sign-in screen.
                            DeviceAuthorizationManager.Companion.clearRegisteredAuthorization(context.get());
                            openSignInActivity();
                        },
                        (dialog, which) -> {
                            // The second option either restarts the whole flow with the current
                            // callback or retries finishing this login with the same data.
                            if (reLogin) {
                                start(signInCallback);
                            } else {
                                finishLogin(loginData, callback);
                            }
                        });
            }
        });

    }

    private void getUserDetailsIfFNeeded(YoloToken loginData, RecoveryNotificationsModel data, RequestCallback<YoloToken> callback) {
        User user = loginData.getUser();
        // Uses the user already in the token when present. Otherwise it fetches the user details,
        // and if that fetch fails, login finalizes without the recovery screen.
        if (user != null) {
            String currentAlternativeData = RecoveryDataHelper.Companion.getCurrentAlternativeData(user);
            showRecoveryScreen(new RecoveryDataViewModel(data.getSkippable(), user.getEmail(), user.getUsername(), currentAlternativeData, data.getVerified()));
        } else {
            authenticationService.getUserDetails(new RequestCallback<User>() {
                @Override
                public void onSuccess(User response) {
                    String currentAlternativeData = RecoveryDataHelper.Companion.getCurrentAlternativeData(response);
                    RecoveryDataViewModel recoveryModel = new RecoveryDataViewModel(data.getSkippable(), response.getEmail(), response.getUsername(), currentAlternativeData, data.getVerified());
                    showRecoveryScreen(recoveryModel);
                }

                @Override
                public void onError(RequestFailedException e) {
                    finalizeLogin(loginData, callback, null);
                }
            });
        }
    }

    private void showRecoveryScreen(RecoveryDataViewModel model) {
        Intent intent = new Intent(context.get(), RecoveryDataActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The model is posted as a sticky event before the activity starts, so it is still held
        // when RecoveryDataActivity subscribes. CLEAR_TOP with REORDER_TO_FRONT brings an existing
        // instance forward.
        EventBus.getDefault().postSticky(model);
        context.get().startActivity(intent);
    }

    public void goToOTPScreen(YoloToken loginData, String value, boolean isMail, RecoveryDataViewModel recoveryModel) {
        Intent intent = new Intent(context.get(), OTPActivity.class);

        OTPActivity.OTPPage page = new OTPActivity.OTPPage();

        // isMail chooses between the email recovery case and the phone recovery case. value is
        // stored as the email or as the phone number.
        if (isMail) {
            page.setValidationEmail(value);
            page.setValidationCase(EMAIL_VALIDATION_CASE_RECOVERY);
        } else {
            page.setPhoneNumber(value);
            page.setValidationCase(PHONE_VALIDATION_CASE_RECOVERY);
        }

        // loginData must be non-null. Its user and the optional recovery model travel to
        // OTPActivity as JSON strings in the intent.
        page.setUser(loginData.getUser());

        String pageJson = JsonUtils.convertJsonObjectToString(page);
        intent.putExtra("OTP_PAGE", pageJson);

        if (recoveryModel != null) {
            intent.putExtra("RECOVERY_DATA_MODEL", JsonUtils.convertJsonObjectToString(recoveryModel));
        }

        context.get().startActivity(intent);
    }

    /**
     * Maps the deep link's flow query parameter to the action start takes. Each constant holds the
     * parameter value it matches.
     */
    private enum DeepLinkFlow {
        REGISTER("register"),
        RECOVERY("recovery");

        private String flow;

        DeepLinkFlow(String flow) {
            this.flow = flow;
        }

        public String getValue() {
            return this.flow;
        }

        /**
         * Only "register" maps to REGISTER; any other value, including an unknown one, maps to
         * RECOVERY. A null flow (no "flow" query parameter) also maps to RECOVERY.
         */
        public static DeepLinkFlow find(String flow) {
            if (REGISTER.getValue().equals(flow)) {
                return REGISTER;
            }
            return RECOVERY;
        }
    }
}
