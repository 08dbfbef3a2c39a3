package gr.dorvovik.id.sdk.core.service;

import android.content.Context;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiDeleteYoloRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.CheckCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.response.GetLoginQRCodeResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.LoginViaSdpResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.QRCodePollingResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import gr.dorvovik.id.sdk.core.adapter.enumeration.RecoveryCase;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.LoginSingleton;
import gr.dorvovik.id.sdk.core.flow.UserSingleton;
import gr.dorvovik.id.sdk.core.models.ChangePassword;
import gr.dorvovik.id.sdk.core.models.GenericResponse;
import gr.dorvovik.id.sdk.core.models.NotificationsModel;
import gr.dorvovik.id.sdk.core.models.RecoverAccount;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.RegisterAccount;
import gr.dorvovik.id.sdk.core.models.ResetPassword;
import gr.dorvovik.id.sdk.core.models.SessionInfo;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.UserWithLoginSuggestions;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.core.models.WebQrLogin;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.CollectionUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil;

/**
 * Facade for login, registration, recovery and session calls; on login it also writes session
 * state through SystemService and LoginSingleton.
 */
public class AuthenticationService {

    private Context context;
    private BackendAdapter backendAdapter;
    private SystemService systemService;
    private SDKConfiguration sdkConfiguration;

    /**
     * Constructor for {@link AuthenticationService}
     *
     * @param backendAdapter {@link BackendAdapter}
     * @param systemService  {@link SystemService}
     */
    public AuthenticationService(Context context, BackendAdapter backendAdapter, SystemService systemService,
                                 SDKConfiguration sdkConfiguration) {
        this.backendAdapter = backendAdapter;
        this.systemService = systemService;
        this.sdkConfiguration = sdkConfiguration;
        this.context = context;
    }

    /**
     * Check and login the user silently via SDP, without user input.
     *
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} with the {@link LoginViaSdpResponse} holding the credentials for the users.
     */
    public void checkAndLoginWithSDP(RequestCallback<LoginViaSdpResponse> requestCallback) {

        // Pure pass-through of getSDPToken; no session data is stored on success.
        getSDPToken(new RequestCallback<LoginViaSdpResponse>() {
            @Override
            public void onError(RequestFailedException error) {
                requestCallback.onError(error);
            }

            @Override
            public void onSuccess(LoginViaSdpResponse response) {
                requestCallback.onSuccess(response);
            }
        });
    }

    /**
     * This method is used to check the availability of a new user's identifiers,
     * like username, mobile phone or email. It should be used before user creation
     * to verify that these identifiers are not already used by another user.
     *
     * @param email           E-mail that must be checked
     * @param phone           Phone number that must be checked
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} reporting with {@link GenericResponse} in the event of valid request
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void checkCredentialsAvailabilty(String email, String phone, RequestCallback<GenericResponse> requestCallback) {

        CheckCredentialsRequest credentials = new CheckCredentialsRequest();
        // The phone is sent as the username and the email as a separate argument, so both
        // identifiers are checked in one request.
        credentials.setUsername(phone);
        backendAdapter.checkCredentialsAvailability(email, requestCallback, credentials);
    }

    /**
     * In the end of the register flow, the user should be notified to confirm his account.
     *
     * @param code            The code sent to the user
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} reporting on valid request.
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void confirmAccount(String code, RequestCallback<ValidationMessage> requestCallback) {
        backendAdapter.confirmAccount(code, requestCallback);
    }

    /**
     * This method is used to delete a Yolotoken on user's logout
     *
     * @param deleteYoloRequest {@link ApiDeleteYoloRequest} the current yolotoken of the user/device to be deleted.
     * @param requestCallback   We return either:
     *                          {@link RequestCallback#onSuccess(Object)} reporting the request status
     *                          {@link RequestCallback#onError(RequestFailedException)}
     */
    public void deleteYoloToken(ApiDeleteYoloRequest deleteYoloRequest,
                                RequestCallback<StatusResponse> requestCallback) {
        backendAdapter.deleteYoloToken(deleteYoloRequest, requestCallback);
    }

    /**
     * This method is used to get a YOLO ticket
     *
     * @param channel_id      The id of the channel that requires the ticket
     * @param poll_token      The ticket to be exchanged
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} the validation message
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void getChannelTicket(String channel_id, String poll_token, RequestCallback<ValidationMessage> requestCallback) {
        backendAdapter.getChannelTicket(channel_id, poll_token, requestCallback);
    }

    /**
     * This method is used to exchange the yolotoken for a session id.
     *
     * @param token           YoloToken
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} reporting the {@link YoloToken}
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void getJsessionId(YoloToken token, RequestCallback<YoloToken> requestCallback) {
        backendAdapter.getJsessionId(token, requestCallback);
    }

    /**
     * This method is used to get the qr code ({@link GetLoginQRCodeResponse#getPollToken()}).
     * It will be displayed to the user and polling can be used to exchange it for
     * credentials in the future
     *
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} reporting {@link GetLoginQRCodeResponse} on valid request.
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void getLoginQRCode(RequestCallback<GetLoginQRCodeResponse> requestCallback) {
        backendAdapter.getLoginQRCode(requestCallback);
    }

    /**
     * This method is used to retrieve "Inbox" Notifications asynchronously
     *
     * @param status          the notification status to filter by.
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} with {@link NotificationsModel} if all fine,
     *                        {@link RequestCallback#onError(RequestFailedException)} if not.
     */

    public void getNotifications(String status,
                                 RequestCallback<NotificationsModel> requestCallback) {
        backendAdapter.getNotifications(status, requestCallback);
    }

    /**
     * This method is used to retrieve the available choices for the user's
     * recovery process, when he has forgotten his username or password.
     *
     * @param cst_id          The unique identifier of the customer
     * @param step            The {@link RecoveryCase} of the recovery process
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} reporting {@link RecoverAccount} on valid request.
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void getRecoverAccountOptions(String cst_id, RecoveryCase step, RequestCallback<RecoverAccount> requestCallback) {
        backendAdapter.getRecoverAccountOptions(cst_id, step, new RequestCallback<RecoverAccount>() {
            @Override
            public void onError(RequestFailedException error) {
                requestCallback.onError(error);
            }

            @Override
            public void onSuccess(RecoverAccount recoverAccount) {
                // Every successful result is forced to show suggestions, whatever the backend
                // returned.
                recoverAccount.setShowSuggestions(true);
                requestCallback.onSuccess(recoverAccount);
            }
        });
    }

    /**
     * Requests the SDP token used to login the user silently, without user input.
     *
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} with the {@link LoginViaSdpResponse} holding the credentials for the users.
     */
    public void getSDPToken(RequestCallback<LoginViaSdpResponse> requestCallback) {
        backendAdapter.getSDPToken(requestCallback);
    }

    /**
     * This method is used to fetch the current user.
     *
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} reporting the user
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void getUserDetails(RequestCallback<User> requestCallback) {
        backendAdapter.getUser(requestCallback);
    }

    /**
     * This method returns a YOLO authentication token of a specified flow
     *
     * @param loginRequest    contains email/phone/guid/password/lang
     * @param flow            the login flow to use
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} reporting with {@link YoloToken} on valid request.
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void login(ApiLoginCredentialsRequest loginRequest, String flow, RequestCallback<YoloToken> requestCallback) {

        // The flow string picks the backend login route; on error the caller is notified before
        // the analytics event is sent.
        backendAdapter.chooseFlow(loginRequest, flow, new RequestCallback<YoloToken>() {
            @Override
            public void onError(RequestFailedException error) {
                requestCallback.onError(error);
                FirebaseSDKUtil.sendWebServiceErrorEvent(context, "sdk_login", error);
            }

            @Override
            public void onSuccess(YoloToken token) {

                // Session, installation id and token are stored before the caller hears of
                // success, so a callback that makes further calls already sees the new session.
                initLoginData(token);
                FirebaseSDKUtil.sendWebServiceSuccessEvent(context, "sdk_login");
                requestCallback.onSuccess(token);
            }
        });
    }

    /**
     * Clears the cached user and logs out the current installation on the remote server.
     *
     * @param installation    current installation
     * @param requestCallback which returns a message to state the opertation was successful.
     */
    public void logoutUser(String installation, RequestCallback<GenericResponse> requestCallback) {
        // The cached user is cleared before the request, so it stays cleared even if the remote
        // logout fails.
        UserSingleton.getInstance().setUser(null);
        backendAdapter.logout(installation, requestCallback);
    }

    /**
     * This method is used to poll on user's acceptance of QR code
     *
     * @param poll_token      The code for QR login
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} reporting {@link QRCodePollingResponse} on valid request.
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void pollUserQRCodeLogin(String poll_token, RequestCallback<QRCodePollingResponse> requestCallback) {
        backendAdapter.pollUserQRCodeLogin(poll_token, requestCallback);
    }

    /**
     * This method is used to recover the account with the suggestion the user picked.
     *
     * @param suggestion      the chosen {@link RecoverSuggestion}
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} reporting {@link ValidationMessage} on valid request.
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void recoverAccountWithSuggestion(RecoverSuggestion suggestion, RequestCallback<ValidationMessage> requestCallback) {
        backendAdapter.recoverAccountWithSuggestion(suggestion, requestCallback);
    }

    /**
     * This method is used to recover the account without suggestions, when the user has forgotten his username or password.
     *
     * @param cst_id          The username of the customer
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} reporting {@link ValidationMessage} on valid request.
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void recoverAccountWithoutSuggestions(String cst_id, RequestCallback<ValidationMessage> requestCallback) {

        backendAdapter.recoverAccountWithoutSuggestions(cst_id, requestCallback);
    }


    /**
     * Validates the phone code and stores the returned token as the current YOLO token.
     */
    public void recoverPhoneCode(String phone, String code, RequestCallback<ValidationMessage> requestCallback) {

        backendAdapter.validatePhoneCode(phone, code, new RequestCallback<ValidationMessage>() {
            @Override
            public void onError(RequestFailedException error) {
                requestCallback.onError(error);
            }

            @Override
            public void onSuccess(ValidationMessage message) {
                // Only the token string is kept; any other fields of a previously stored YOLO
                // token are replaced by this new object.
                YoloToken token = new YoloToken();
                token.setToken(message.getToken());
                systemService.saveYoloToken(token);
                requestCallback.onSuccess(message);
            }
        });
    }

    /**
     * This method is used to register a new user account. Credentials can be an email
     * or a mobile. If credentials are approved, the user can proceed with login..
     * <p>
     *               We return either:
     *               {@link RequestCallback#onSuccess(Object)} reporting on valid request.
     *               {@link RequestCallback#onError(RequestFailedException)}
     */
    public void registerAccount(User request, RequestCallback<RegisterAccount> registerCallback) {
        backendAdapter.doRegisterAccount(request, new RequestCallback<RegisterAccount>() {
            @Override
            public void onError(RequestFailedException error) {
                registerCallback.onError(error);
            }

            @Override
            public void onSuccess(RegisterAccount registerAccount) {
                registerCallback.onSuccess(registerAccount);
            }
        });
    }

    /**
     * This method is used to reset the current user's password.
     *
     * @param username        The username or guid of the user.
     * @param password        The new password.
     * @param otp             The validation code; when empty, the stored YOLO token is used.
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} reporting on valid request.
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void resetPassword(String username, String password, String otp, RequestCallback<ResetPassword> requestCallback) {
        if (StringUtils.isEmpty(otp)) {
            // An empty or null otp falls back to the stored YOLO token, so recoverPhoneCode must
            // have run first; getYoloToken returning null would throw here.
            otp = systemService.getYoloToken().getToken();
        }
        backendAdapter.resetPassword(username, password, otp, new RequestCallback<ChangePassword>() {
            @Override
            public void onError(RequestFailedException error) {
                requestCallback.onError(error);
            }

            @Override
            public void onSuccess(ChangePassword changePassword) {

                // Only the otp from the backend reply is passed on in the result.
                ResetPassword reset = new ResetPassword();
                reset.setOtp(changePassword.getOtp());
                requestCallback.onSuccess(reset);
            }
        });
    }

    /**
     * Validates the phone code, then registers the user and logs him in with the new account's guid.
     */
    public void validateAccountWithPhone(String phone, String code, User request,
                                         RequestCallback<UserWithLoginSuggestions> loginCallback) {

        backendAdapter.validatePhoneCodeForRegistration(phone, code, new RequestCallback<ValidationMessage>() {
            @Override
            public void onError(RequestFailedException error) {
                loginCallback.onError(error);
            }

            @Override
            public void onSuccess(ValidationMessage validationMessage) {
                // The validation token is saved as the session before registering, so the register
                // request runs with it.
                systemService.saveSessionInfo(new SessionInfo(validationMessage.getToken()));
                backendAdapter.doRegisterAccount(request, new RequestCallback<RegisterAccount>() {
                    @Override
                    public void onError(RequestFailedException error) {
                        loginCallback.onError(error);
                    }

                    @Override
                    public void onSuccess(RegisterAccount registerAccount) {
                        // Logs in with the guid and otp from registration; any error in the
                        // three-step chain goes to the same loginCallback.
                        backendAdapter.loginWithGUID(registerAccount.getGuid(), registerAccount.getOtp(),
                                new RequestCallback<YoloToken>() {
                                    @Override
                                    public void onError(RequestFailedException error) {
                                        loginCallback.onError(error);
                                    }

                                    @Override
                                    public void onSuccess(YoloToken token) {
                                        handleLoginResponseNoSuggestions(token, loginCallback);
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * This method is used to validate user's e-mail.
     *
     * @param email           The e-mail to validate
     * @param code            The validation code
     * @param requestCallback We return either:
     *                        {@link RequestCallback#onSuccess(Object)} reporting  on valid request.
     *                        {@link RequestCallback#onError(RequestFailedException)}
     */
    public void validateEmailForNeo(String email, String code, RequestCallback<ValidationMessage> requestCallback) {
        backendAdapter.validateEmailForNeo(email, code, requestCallback);
    }

    /**
     * Decides the login outcome: suggestions returned means nothing is stored; otherwise session
     * data is stored before branching on registration, existing username, or a normal login.
     */
    private void handleLoginResponse(YoloToken yoloTokenResponse,
                                     RequestCallback<UserWithLoginSuggestions> requestCallback) {
        // With suggestions the user must still choose an account, so no session, installation or
        // token is saved yet.
        if (CollectionUtils.isNotEmpty(yoloTokenResponse.getLoginSuggestions())) {
            UserWithLoginSuggestions userSuggestion = new UserWithLoginSuggestions(
                    yoloTokenResponse.getLoginSuggestions(),
                    yoloTokenResponse.isAutoRegAuth(),
                    yoloTokenResponse.isNewbie(),
                    yoloTokenResponse.isShowConsent());

            userSuggestion.setServicesData(yoloTokenResponse.getServicesData());

            requestCallback.onSuccess(userSuggestion);
        } else {

            // Same writes as initLoginData; both places must be kept in step.
            systemService.saveSessionInfo(new SessionInfo(yoloTokenResponse.getAccessToken()));
            systemService.saveInstallationId(yoloTokenResponse.getInstallationId());
            systemService.saveYoloToken(yoloTokenResponse);
            LoginSingleton.getInstance().setInstallationId(yoloTokenResponse.getInstallationId());

            // The regAuth check comes before usernameExist, so a response with both flags is
            // treated as registration.
            if (yoloTokenResponse.isRegAuth()) {
                UserWithLoginSuggestions registrationProceed = new UserWithLoginSuggestions(
                        true, yoloTokenResponse.isAutoRegAuth(),
                        yoloTokenResponse.isNewbie(),
                        yoloTokenResponse.isShowConsent());

                registrationProceed.setServicesData(yoloTokenResponse.getServicesData());
                requestCallback.onSuccess(registrationProceed);

            } else if (yoloTokenResponse.isUsernameExist()) {
                UserWithLoginSuggestions userExistence = new UserWithLoginSuggestions(true, yoloTokenResponse.getTokenType());
                userExistence.setServicesData(yoloTokenResponse.getServicesData());
                requestCallback.onSuccess(userExistence);
            } else {

                // A flow equal to "proxy" marks the session as having no user.
                systemService.isWithoutUserFlow("proxy".equals(yoloTokenResponse.getFlow()));

                // When session ids are enabled, the token is exchanged first and the user comes
                // from that reply.
                if (sdkConfiguration.getUseSessionId()) {
                    getJsessionId(yoloTokenResponse, new RequestCallback<YoloToken>() {
                        @Override
                        public void onError(RequestFailedException error) {
                            FirebaseSDKUtil.sendWebServiceErrorEvent(context, "sdk_say_ticket", error);
                            requestCallback.onError(error);
                        }

                        @Override
                        public void onSuccess(YoloToken response) {
                            UserWithLoginSuggestions userWithSuggestions = new UserWithLoginSuggestions(
                                    response.getUser(),
                                    response.isAutoRegAuth(),
                                    response.isNewbie(), response.isShowConsent());
                            // The services data from the exchange reply is preferred; the login
                            // response is used only when the reply has none.
                            userWithSuggestions.setServicesData(response.getServicesData() != null ?
                                    response.getServicesData() : yoloTokenResponse.getServicesData());
                            requestCallback.onSuccess(userWithSuggestions);
                            // The success event is sent after the caller is notified, unlike the
                            // error path, which sends the event first.
                            FirebaseSDKUtil.sendWebServiceSuccessEvent(context, "sdk_say_ticket");
                        }
                    });
                } else {
                    UserWithLoginSuggestions userWithSuggestions = new UserWithLoginSuggestions(
                            yoloTokenResponse.getLoginSuggestions(),
                            yoloTokenResponse.isAutoRegAuth(),
                            yoloTokenResponse.isNewbie(), yoloTokenResponse.isShowConsent());
                    userWithSuggestions.setServicesData(yoloTokenResponse.getServicesData());
                    userWithSuggestions.setUser(yoloTokenResponse.getUser());
                    requestCallback.onSuccess(userWithSuggestions);
                }
            }
        }
    }

    /**
     * Only forwards to handleLoginResponse through a new wrapper callback; the outcome is the same
     * as calling it directly.
     */
    private void handleLoginResponseNoSuggestions(YoloToken yoloTokenResponse,
                                                  RequestCallback<UserWithLoginSuggestions> requestCallback) {
        handleLoginResponse(yoloTokenResponse, new RequestCallback<UserWithLoginSuggestions>() {
            @Override
            public void onError(RequestFailedException error) {
                requestCallback.onError(error);
            }

            @Override
            public void onSuccess(UserWithLoginSuggestions userWithLoginSuggestions) {
                requestCallback.onSuccess(userWithLoginSuggestions);
            }
        });
    }

    public void webQRLogin(String poll_token, String username, String password, String deviceId,
                           String deviceName, RequestCallback<WebQrLogin> requestCallback) {
        backendAdapter.webQRLogin(poll_token, username, password, deviceId, deviceName, requestCallback);
    }

    /**
     * Order matters: the session, installation id and token are stored before the singleton is
     * updated, so all of them hold the same installation.
     */
    private void initLoginData(YoloToken yoloTokenResponse) {

        systemService.saveSessionInfo(new SessionInfo(yoloTokenResponse.getAccessToken()));
        systemService.saveInstallationId(yoloTokenResponse.getInstallationId());
        systemService.saveYoloToken(yoloTokenResponse);
        LoginSingleton.getInstance().setInstallationId(yoloTokenResponse.getInstallationId());
    }

}
