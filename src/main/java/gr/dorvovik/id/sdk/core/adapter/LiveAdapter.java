/*
 * Turns each BackendAdapter call into one asynchronous HTTP request. The constructor builds a
 * single OkHttp client and Retrofit instance and shares the resulting ApiServices with RestClient.
 * Every public method then builds its request from its arguments plus guid(), channel() or
 * sessionToken(), read fresh on each call. It enqueues the request with a RetrofitCallback that
 * pairs the caller's callback with a Transformer mapping the reply to an SDK model, and replies
 * arrive on the main thread. A few calls go to WebServices.INSTANCE instead, and getUser answers
 * from UserSingleton's cache when allowed.
 */
package gr.dorvovik.id.sdk.core.adapter;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.callback.RetrofitCallback;
import gr.dorvovik.id.sdk.core.adapter.callback.RetrofitCallbackNoResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.request.AddressRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiAddAssetRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiChangeLabelRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiCreateUserContactRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiDeleteRLCRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiDeleteYoloRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLinkWithInstallationIdRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginViaSdpRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiRevokeChannelRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiUpdateUserContactRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.AuthorizeAssetRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.BaseRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ChangePasswordRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.CheckCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.DeletePaymentInfoRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.DeleteUserCardsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.DeleteUserRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.EncryptedPINRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.LoginWithGUIDAndOTPRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.PasswordValidationCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.RegisterUserRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.SendValidationMessageRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.SetConsentRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.UpdateOrDeleteRecurringRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.UpdateUserDetailsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ValidateRegisterUserRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.VerifyKeysRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiActiveYoloListModel;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiActiveYoloListResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiCreateUserContactResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiDeleteDataResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiDownloadPDFResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiNotificationsResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiRLCResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiVerifyKeysResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiYolosResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.AuthorizeAssetDetails;
import gr.dorvovik.id.sdk.core.adapter.entity.response.AuthorizeAssetResultResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ChangePasswordResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.GetAddressesResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.GetLoginQRCodeResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.GetUserPaymentInfoResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.LoginViaSdpResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.QRCodePollingResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.SDPResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.UpdateUserResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ValidateResponse;
import gr.dorvovik.id.sdk.core.adapter.enumeration.RecoveryCase;
import gr.dorvovik.id.sdk.core.adapter.transformer.AddressTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.AuthorizeDataTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.AuthorizeResultTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.ConfirmAccountTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.CreditCardTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.LoginViaSdpResponseTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.AddressRequestTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.AuthorizeAssetRequestTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.LoginWithGUIDAndOTPTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.RegisterUserRequestTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.RegisterValidateUserRequestTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.ChangePasswordTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.GenericResponseTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.RecoverAccountTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.RegisterAccountTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.RemoveAddressTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.SetConsentTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.SimpleResponseTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.Transformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.UpdatePrimaryAddressTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.UpdateUserTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.UserTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.ValidateMessageTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.WebQRLoginTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.QRWebLoginRequest;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.YoloTokenTransformer;
import gr.dorvovik.id.sdk.core.entity.PayPalCard;
import gr.dorvovik.id.sdk.core.entity.RecurringPaymentData;
import gr.dorvovik.id.sdk.core.enumeration.AssetFlowType;
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType;
import gr.dorvovik.id.sdk.core.enumeration.PaymentSystemType;
import gr.dorvovik.id.sdk.core.flow.LoginSingleton;
import gr.dorvovik.id.sdk.core.flow.UserSingleton;
import gr.dorvovik.id.sdk.core.models.ActiveYoloListResponse;
import gr.dorvovik.id.sdk.core.models.Address;
import gr.dorvovik.id.sdk.core.models.AuthorizeAssetValue;
import gr.dorvovik.id.sdk.core.models.AuthorizeData;
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput;
import gr.dorvovik.id.sdk.core.models.AuthorizeResponse;
import gr.dorvovik.id.sdk.core.models.BillingProfiles;
import gr.dorvovik.id.sdk.core.models.ChangePassword;
import gr.dorvovik.id.sdk.core.models.CreditCard;
import gr.dorvovik.id.sdk.core.models.GenericResponse;
import gr.dorvovik.id.sdk.core.models.NativePaymentCards;
import gr.dorvovik.id.sdk.core.models.NotificationsModel;
import gr.dorvovik.id.sdk.core.models.RecoverAccount;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.RecoveryNotificationsModel;
import gr.dorvovik.id.sdk.core.models.RegisterAccount;
import gr.dorvovik.id.sdk.core.models.RemoveAddress;
import gr.dorvovik.id.sdk.core.models.SessionInfo;
import gr.dorvovik.id.sdk.core.models.SetConsent;
import gr.dorvovik.id.sdk.core.models.UpdatePrimaryAddress;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.core.models.VerifyKeysModel;
import gr.dorvovik.id.sdk.core.models.WebQrLogin;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.service.SystemService;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The {@link BackendAdapter} over the SDK's REST API ({@link ApiServices}): builds the HTTP
 * client from the configuration (base URL, timeouts, logging) and the transport settings, and
 * maps each call to its endpoint and transformer. The user's guid comes from the stored
 * {@link YoloToken}, the channel from the configuration.
 */
public class LiveAdapter implements BackendAdapter {

    /**
     * The two validation types validatePin can send. Each flow picks one, and
     * validatePhoneCodeForAuthorization chooses between them at run time.
     */
    private static final String PIN_VALIDATION = Constants.PIN_VALIDATION;
    private static final String TOKEN_VALIDATION = Constants.TOKEN_VALIDATION;

    /**
     * Read on every call for the channel and for the per-call URLs (SSE, SDP, verify, token
     * registration, link installation), so those reflect the values at call time. The base URL,
     * timeouts and user agent are read only once, in the constructor.
     */
    private final SDKConfiguration sdkConfiguration;
    /**
     * Source of the stored YoloToken, SessionInfo and installation id. It is also handed to
     * RestClient and to the RetrofitCallbacks of chooseFlow and loginWithGUID.
     */
    private final SystemService systemService;
    /**
     * Built once in the constructor and never replaced, so every request of this adapter goes
     * through the same OkHttp client, interceptors and timeouts.
     */
    private final ApiServices apiServices;

    /**
     * The client's settings (timeouts, TLS, hostname verification, user agent, logging) are taken
     * from sdkConfiguration once here. Changing the configuration afterwards does not rebuild the
     * client.
     */
    public LiveAdapter(SDKConfiguration sdkConfiguration, Context context, SSLSocketFactory sslSocketFactory,
                       TrustManager[] trustManagers, HostnameVerifier hostnameVerifier, SystemService systemService) {
        this.sdkConfiguration = sdkConfiguration;
        this.systemService = systemService;

        // Timeouts are given in seconds, and OkHttp treats a value of 0 as no timeout.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(sdkConfiguration.getConnectionTimeout(), TimeUnit.SECONDS)
                .readTimeout(sdkConfiguration.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(sdkConfiguration.getWriteTimeout(), TimeUnit.SECONDS)
                .hostnameVerifier(hostnameVerifier);
        // The custom socket factory is used only when the first trust manager is an
        // X509TrustManager, because OkHttp needs that trust manager alongside the factory.
        // Otherwise sslSocketFactory is ignored and the platform defaults apply.
        if (trustManagers != null && trustManagers.length > 0 && trustManagers[0] instanceof X509TrustManager) {
            client.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
        }
        // Read once here, so the header value is fixed for this adapter's lifetime. With a null
        // user agent the interceptor adds nothing, and OkHttp's default User-Agent stays in place.
        final String userAgent = sdkConfiguration.getCustomUserAgent();
        // Added before the logging interceptor, and application interceptors run in the order they
        // were added, so logged requests already carry the custom User-Agent.
        client.addInterceptor(chain -> {
            okhttp3.Request.Builder request = chain.request().newBuilder();
            if (userAgent != null) {
                request.header("User-Agent", userAgent);
            }
            return chain.proceed(request.build());
        });
        // Boolean.TRUE.equals treats a null setting as off. BODY level sends request and response
        // headers and bodies to LoggingHelper.d.
        if (Boolean.TRUE.equals(sdkConfiguration.getLoggingHttpRequests())) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(LoggingHelper::d);
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            client.addInterceptor(logging);
        }

        // Retrofit rejects a base URL whose path does not end in a slash, so getBaseURL() must end
        // with one; URLHelper.getBaseUrl always returns such a value.
        apiServices = new Retrofit.Builder()
                .baseUrl(sdkConfiguration.getBaseURL())
                .client(client.build())
                // replies reach the screens on the main thread, as Retrofit does on Android
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiServices.class);
        // Hands this same ApiServices, configuration and SystemService to the RestClient
        // singleton, so constructing another LiveAdapter passes its own instances in again.
        RestClient.getInstance().init(apiServices, sdkConfiguration, systemService);
    }

    /** Passes a response that is already the wanted type through the status check. */
    private static class IdentityTransformer<T extends StatusResponse> extends Transformer<T, T> {
        @Override
        protected T doTransform(T source) {
            // No copy is made: the callback receives the same response object the Gson converter
            // built.
            return source;
        }
    }

    /** Passes the response on with its own responseCode, for callers that read the code themselves. */
    private static class StatusPassingTransformer<T extends StatusResponse> extends IdentityTransformer<T> {
        /**
         * Used by deleteUserAvailability, addAsset, deleteFinalUser, validatePasswordCredentials
         * and changeUsersPassword.
         */
        @Override
        protected boolean validateStatusResponse() {
            return false;
        }
    }

    /**
     * Null until a YoloToken is stored. It is read per call, so a request sent right after login
     * or logout uses the token current at that moment.
     */
    private String guid() {
        YoloToken token = systemService.getYoloToken();
        return token == null ? null : token.getGuid();
    }

    private String channel() {
        return sdkConfiguration.getChannel();
    }

    /**
     * Null when no SessionInfo is stored; only doRegisterAccount and checkCredentialsAvailability
     * send it.
     */
    private String sessionToken() {
        SessionInfo sessionInfo = systemService.getSessionInfo();
        return sessionInfo == null ? null : sessionInfo.getSessionId();
    }

    /**
     * Used wherever the ApiServices response type is already the callback's type, so no model
     * mapping is needed.
     */
    private <T extends StatusResponse> RetrofitCallback<T, T> identity(RequestCallback<T> callback) {
        return new RetrofitCallback<>(callback, new IdentityTransformer<>());
    }

    private void validatePin(String contact, String code, AssetFlowType flowType, String validationType,
                             RequestCallback<ValidationMessage> callback) {
        // flowType.name() goes out as text, so renaming an AssetFlowType constant changes what the
        // server receives.
        EncryptedPINRequest request = new EncryptedPINRequest(contact, code, flowType.name(), channel());
        apiServices.genericPINValidation(request, validationType, Constants.ACCEPT_VERSION)
                .enqueue(new RetrofitCallback<>(callback, new ValidateMessageTransformer()));
    }

    /**
     * authToken is sent as given, null included. The recovery and authorization flows pass null,
     * while user activation, email, phone and recovery-data changes pass a session id.
     */
    private void sendValidation(SendValidationMessageRequest request, String authToken, RequestCallback<ValidationMessage> callback) {
        apiServices.sendValidationMessage(channel(), request, Constants.AUTH_VERSION_CODE, Constants.ACCEPT_VERSION,
                        Constants.DEEPLINK_VERSION, authToken)
                .enqueue(new RetrofitCallback<>(callback, new ValidateMessageTransformer()));
    }

    @Override
    public void getLoginQRCode(RequestCallback<GetLoginQRCodeResponse> callback) {
        // Sends neither guid nor channel, so it does not depend on a stored YoloToken.
        apiServices.getLoginQRCode().enqueue(identity(callback));
    }

    @Override
    public void pollUserQRCodeLogin(String qrCodeString, RequestCallback<QRCodePollingResponse> callback) {
        // Only qrCodeString varies; the other six arguments are fixed literals, so repeated polls
        // for one code send identical requests.
        apiServices.pollUserQRCodeLogin("loginqrportlet", 2, "normal", "view", "poll", "cacheLevelPage", qrCodeString)
                .enqueue(identity(callback));
    }

    @Override
    public Call<ApiYolosResponse> getYolos(RequestCallback<ApiYolosResponse> callback) {
        // The Call is returned after enqueue so the caller can cancel it. A Retrofit Call runs
        // only once, so enqueueing or executing it again throws IllegalStateException.
        Call<ApiYolosResponse> call = apiServices.getYoloTokens(guid(), channel());
        call.enqueue(identity(callback));
        return call;
    }

    @Override
    public void doRegisterAccount(User user, RequestCallback<RegisterAccount> requestCallback) {
        // Unlike registerAccount, this path puts the current session token into the request
        // through the transformer and calls a different endpoint; both map replies with
        // RegisterAccountTransformer.
        ValidateRegisterUserRequest request = new RegisterValidateUserRequestTransformer().transform(user, sessionToken());
        apiServices.doRegisterAccount(request, channel(), Constants.DEEPLINK_VERSION)
                .enqueue(new RetrofitCallback<>(requestCallback, new RegisterAccountTransformer()));
    }

    @Override
    public void registerAccount(User user, RequestCallback<RegisterAccount> callback) {
        RegisterUserRequest request = new RegisterUserRequestTransformer().transform(user);
        apiServices.registerUser(channel(), request, Constants.DEEPLINK_VERSION)
                .enqueue(new RetrofitCallback<>(callback, new RegisterAccountTransformer()));
    }

    @Override
    public void getJsessionId(YoloToken skey, RequestCallback<YoloToken> callback) {
        // Handled by WebServices.INSTANCE rather than apiServices, as are logout(String, …) and
        // getChannelTicket.
        WebServices.INSTANCE.getJsessionId(skey, callback);
    }

    @Override
    public void logout(String sessionID, RequestCallback<GenericResponse> callback) {
        WebServices.INSTANCE.logout(sessionID, callback);
    }

    @Override
    public void getRecoverAccountOptions(String token, RecoveryCase recovery_case, RequestCallback<RecoverAccount> callback) {
        // recovery_case travels as its enum name, and RecoverAccountTransformer is given both the
        // case and the token along with the reply.
        apiServices.getRecoverAccountOptions(token, channel(), recovery_case.name())
                .enqueue(new RetrofitCallback<>(callback, new RecoverAccountTransformer(recovery_case, token)));
    }

    @Override
    public void deleteUserAvailability(RequestCallback<ApiDeleteDataResponse> callback, BaseRequest deleteRequest) {
        // The StatusPassingTransformer leaves ApiDeleteDataResponse's own responseCode for the
        // caller to read.
        apiServices.checkServices(guid(), channel(), deleteRequest).enqueue(new RetrofitCallback<>(callback, new StatusPassingTransformer<>()));
    }

    @Override
    public void chooseFlow(ApiLoginCredentialsRequest loginCredentialsRequest, String token, RequestCallback<YoloToken> callback) {
        // One of the two calls whose RetrofitCallback also receives systemService. The reply
        // becomes a YoloToken through YoloTokenTransformer, which is given a UserTransformer and
        // sdkConfiguration.
        apiServices.firestarterChooseFlow(channel(), loginCredentialsRequest, token, Constants.ACCEPT_VERSION)
                .enqueue(new RetrofitCallback<>(systemService, callback, new YoloTokenTransformer(new UserTransformer(), sdkConfiguration)));
    }

    @Override
    public void loginWithGUID(String channelId, String msisdn, RequestCallback<YoloToken> callback) {
        // channel() is the configured channel, while the channelId argument goes into the body
        // together with msisdn. The validation kind is fixed to "OTP".
        apiServices.loginWithGUIDAndCode(channel(), new LoginWithGUIDAndOTPTransformer().transform(channelId, msisdn), "OTP")
                .enqueue(new RetrofitCallback<>(systemService, callback, new YoloTokenTransformer(new UserTransformer(), sdkConfiguration)));
    }

    @Override
    public void setNewNickname(String newNickName, String token, RequestCallback<StatusResponse> callback) {
        apiServices.setNewNickname(guid(), channel(), new ApiChangeLabelRequest(newNickName)).enqueue(identity(callback));
    }

    @Override
    public void getRLCTokens(RequestCallback<ApiRLCResponse> callback) {
        // getRLCTokens, deleteRLCToken, revokeYoloList, deleteYoloToken and deleteAllYoloTokens
        // all address the stored guid and channel and pass the reply on unchanged after the status
        // check.
        apiServices.getRLCTokens(guid(), channel()).enqueue(identity(callback));
    }

    @Override
    public void deleteRLCToken(ApiDeleteRLCRequest request, RequestCallback<StatusResponse> callback) {
        apiServices.deleteRLCToken(guid(), channel(), request).enqueue(identity(callback));
    }

    @Override
    public void revokeYoloList(ApiRevokeChannelRequest request, RequestCallback<StatusResponse> callback) {
        apiServices.revokeYoloList(guid(), channel(), request).enqueue(identity(callback));
    }

    @Override
    public void getYoloList(RequestCallback<ActiveYoloListResponse> callback) {
        // A null appYolos gives an empty list, and a null connection list counts as 0. For
        // example, a model with three connections becomes ActiveYolo(channelName, 3), in server
        // order.
        apiServices.getYoloList(guid(), channel()).enqueue(new RetrofitCallback<>(callback,
                new Transformer<ApiActiveYoloListResponse, ActiveYoloListResponse>() {
                    @Override
                    protected ActiveYoloListResponse doTransform(ApiActiveYoloListResponse source) {
                        ArrayList<ActiveYoloListResponse.ActiveYolo> list = new ArrayList<>();
                        if (source.getAppYolos() != null) {
                            for (ApiActiveYoloListModel model : source.getAppYolos()) {
                                int connections = model.getConnections() == null ? 0 : model.getConnections().size();
                                list.add(new ActiveYoloListResponse.ActiveYolo(model.getChannelName(), connections));
                            }
                        }
                        ActiveYoloListResponse response = new ActiveYoloListResponse();
                        response.setYoloTokenList(list);
                        return response;
                    }
                }));
    }

    @Override
    public void sseLogout(RequestCallback<StatusResponse> callback) {
        // The target is getSSEURL() with "/logout" appended, passed whole to the call.
        apiServices.sseLogout(sdkConfiguration.getSSEURL() + "/logout").enqueue(identity(callback));
    }

    @Override
    public void logout(RequestCallback<Void> callback) {
        // RetrofitCallbackNoResponse takes no transformer, and the callback gets a Void result.
        apiServices.logout().enqueue(new RetrofitCallbackNoResponse(callback));
    }

    @Override
    public void getSDPToken(RequestCallback<LoginViaSdpResponse> callback) {
        // The request body always carries the literal "username". The credentials come from
        // getSdpUsername and getSdpPassword and the address from getSdpUrl, all read at call time.
        apiServices.getSDPToken(sdkConfiguration.getSdpUrl(), new ApiLoginViaSdpRequest("username"),
                        sdkConfiguration.getSdpUsername(), sdkConfiguration.getSdpPassword())
                .enqueue(new RetrofitCallback<>(callback, new LoginViaSdpResponseTransformer()));
    }

    @Override
    public void webQRLogin(String cameraId, String conversationCode, String clientVersion, String appId, String token,
                           RequestCallback<WebQrLogin> callback) {
        // All five arguments go into the QRWebLoginRequest body; no guid or channel is sent.
        apiServices.performQRCodeLogin(new QRWebLoginRequest(cameraId, conversationCode, clientVersion, appId, token))
                .enqueue(new RetrofitCallback<>(callback, new WebQRLoginTransformer()));
    }

    @Override
    public void validateEmailForNeo(String email, String jSession, RequestCallback<ValidationMessage> callback) {
        // The email goes in as the contact and jSession as the code, checked as TOKEN_VALIDATION
        // in the REGISTRATION flow.
        validatePin(email, jSession, AssetFlowType.REGISTRATION, TOKEN_VALIDATION, callback);
    }

    @Override
    public void confirmAccount(String validationCode, RequestCallback<ValidationMessage> callback) {
        // Built inline rather than through validatePin because the contact is null and the reply
        // needs ConfirmAccountTransformer instead of ValidateMessageTransformer.
        EncryptedPINRequest request = new EncryptedPINRequest(null, validationCode, AssetFlowType.REGISTRATION.name(), channel());
        apiServices.genericPINValidation(request, TOKEN_VALIDATION, Constants.ACCEPT_VERSION)
                .enqueue(new RetrofitCallback<>(callback, new ConfirmAccountTransformer()));
    }

    @Override
    public void recoverAccountWithoutSuggestions(String MSISDN, RequestCallback<ValidationMessage> callback) {
        // No guid and no auth token: only the MSISDN identifies the account in this RECOVERY
        // message.
        sendValidation(new SendValidationMessageRequest(MSISDN, null, AssetFlowType.RECOVERY), null, callback);
    }

    @Override
    public void recoverAccountWithSuggestion(RecoverSuggestion suggestion, RequestCallback<ValidationMessage> callback) {
        // The guid comes from the suggestion, not from the stored YoloToken, and the contact is
        // the suggestion's encrypted value as received.
        sendValidation(new SendValidationMessageRequest(suggestion.getEncryptedValue(), suggestion.getGuid(), AssetFlowType.RECOVERY), null, callback);
    }

    @Override
    public void sendAuthorization(BillingProfiles billingProfiles, AuthorizeAssetValue authorizeAssetValue, AuthorizeFormInput formInput,
                                  AuthorizationProcessType processType, RequestCallback<AuthorizeResponse> callback) {
        // AuthorizeAssetRequestTransformer merges billing profiles, asset value, form input and
        // process type into one request, and AuthorizeResultTransformer maps the reply.
        AuthorizeAssetRequest request = new AuthorizeAssetRequestTransformer().transform(billingProfiles, authorizeAssetValue, formInput, processType);
        apiServices.sendAuthorization(request, guid(), channel(), Constants.AUTH_VERSION_CODE, Constants.ACCEPT_VERSION)
                .enqueue(new RetrofitCallback<>(callback, new AuthorizeResultTransformer()));
    }

    @Override
    public void sendValidationMessage(RecoverSuggestion recoverSuggestion, RequestCallback<ValidationMessage> callback) {
        // Sends the same request as recoverAccountWithSuggestion: a RECOVERY message for the
        // suggestion's guid.
        recoverAccountWithSuggestion(recoverSuggestion, callback);
    }

    @Override
    public void sendValidationMessage(String jsessionID, RequestCallback<ValidationMessage> callback) {
        // No contact is sent, only the stored guid. jsessionID is sent twice, in the body and as
        // the auth token.
        SendValidationMessageRequest request = new SendValidationMessageRequest(null, guid(), AssetFlowType.USER_ACTIVATION);
        request.setJsessionId(jsessionID);
        sendValidation(request, jsessionID, callback);
    }

    @Override
    public void validatePhoneCode(String dataToValidate, String validationCode, RequestCallback<ValidationMessage> callback) {
        // Checked as a PIN in the RECOVERY flow, with dataToValidate sent as the contact.
        validatePin(dataToValidate, validationCode, AssetFlowType.RECOVERY, PIN_VALIDATION, callback);
    }

    @Override
    public void validatePhoneCodeForAuthorization(String qrHash, String validationCode, boolean isLoginFormEmail,
                                                  RequestCallback<ValidationMessage> callback) {
        // Example: isLoginFormEmail true sends TOKEN_VALIDATION in the AUTHORIZATION flow, and
        // false sends PIN_VALIDATION. qrHash takes the contact slot.
        validatePin(qrHash, validationCode, AssetFlowType.AUTHORIZATION, isLoginFormEmail ? TOKEN_VALIDATION : PIN_VALIDATION, callback);
    }

    @Override
    public void validatePhoneCodeForRegistration(String identifierData, String code, RequestCallback<ValidationMessage> callback) {
        // Same as validatePhoneCode but in the REGISTRATION flow.
        validatePin(identifierData, code, AssetFlowType.REGISTRATION, PIN_VALIDATION, callback);
    }

    @Override
    public void addAsset(ApiAddAssetRequest addAssetRequest, String assetId, RequestCallback<ApiAddAssetResponse> callback) {
        // The asset id travels as its own argument beside the body, and replies keep their
        // responseCode for the caller.
        apiServices.addAsset(guid(), channel(), addAssetRequest, assetId).enqueue(new RetrofitCallback<>(callback, new StatusPassingTransformer<>()));
    }

    @Override
    public void deleteYoloToken(ApiDeleteYoloRequest deleteYoloRequest, RequestCallback<StatusResponse> callback) {
        apiServices.deleteYoloToken(guid(), channel(), deleteYoloRequest).enqueue(identity(callback));
    }

    @Override
    public void setUsersConsent(SetConsentRequest request, RequestCallback<SetConsent> callback) {
        apiServices.setUsersConsent(guid(), channel(), request).enqueue(new RetrofitCallback<>(callback, new SetConsentTransformer()));
    }

    @Override
    public void sendValidationMessageForDeviceAuthorization(String msisdn, RequestCallback<ValidationMessage> callback) {
        // Sends both guid and msisdn, with no auth token, in the DEVICE_AUTHORIZATION flow;
        // validatePhoneCodeForDeviceAuthorization checks codes in the same flow.
        sendValidation(new SendValidationMessageRequest(msisdn, guid(), AssetFlowType.DEVICE_AUTHORIZATION), null, callback);
    }

    @Override
    public void validatePhoneCodeForDeviceAuthorization(String msisdn, String verificationCode, RequestCallback<ValidationMessage> callback) {
        validatePin(msisdn, verificationCode, AssetFlowType.DEVICE_AUTHORIZATION, PIN_VALIDATION, callback);
    }

    @Override
    public void sendValidationMessageForAuthorization(String msisdnOrEmail, BillingProfiles billingProfiles, AuthorizeAssetValue authorizeAssetValue,
                                                      AuthorizeFormInput formInput, AuthorizationProcessType processType,
                                                      RequestCallback<ValidationMessage> callback) {
        sendValidation(new SendValidationMessageRequest(msisdnOrEmail, guid(), AssetFlowType.AUTHORIZATION), null, callback);
    }

    @Override
    public void searchAsset(String assetId, RequestCallback<AuthorizeData> callback) {
        // searchAsset sends no validation code and no AUTH_VERSION_CODE; searchAssetWithExtraField
        // adds both. Both map replies with AuthorizeDataTransformer.
        apiServices.searchAsset(channel(), assetId, guid(), Constants.ACCEPT_VERSION)
                .enqueue(new RetrofitCallback<>(callback, new AuthorizeDataTransformer()));
    }

    @Override
    public void searchAssetWithExtraField(String assetId, String validationCode, RequestCallback<AuthorizeData> callback) {
        apiServices.searchExtraTermAsset(channel(), assetId, validationCode, guid(), Constants.AUTH_VERSION_CODE, Constants.ACCEPT_VERSION)
                .enqueue(new RetrofitCallback<>(callback, new AuthorizeDataTransformer()));
    }

    @Override
    public void getUser(RequestCallback<User> callback) {
        // Defaults to accepting the cached user.
        getUser(false, callback);
    }

    @Override
    public void getUser(boolean retrieveRemoteData, RequestCallback<User> callback) {
        // Example: with a cached user and retrieveRemoteData false, onSuccess runs at once on the
        // caller's thread before getUser returns. With no cached user, or with true, the user is
        // fetched and arrives on the main thread.
        User cached = UserSingleton.getInstance().getUser();
        if (!retrieveRemoteData && cached != null) {
            callback.onSuccess(cached);
            return;
        }
        apiServices.userDetails(guid(), channel(), Constants.ACCEPT_VERSION)
                .enqueue(new RetrofitCallback<>(new RequestCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // The cache is updated before the caller is told, so code in the callback
                        // already sees the new user in UserSingleton. Errors leave the cache as it
                        // was.
                        UserSingleton.getInstance().setUser(user);
                        callback.onSuccess(user);
                    }

                    @Override
                    public void onError(gr.dorvovik.id.sdk.core.exception.RequestFailedException error) {
                        callback.onError(error);
                    }
                }, new UserTransformer()));
    }

    @Override
    public void getAddresses(RequestCallback<ArrayList<Address>> callback) {
        // AddressTransformer turns the reply into the full address list; updateAddress and
        // createAddress also reply with the whole list.
        apiServices.getAddresses(guid(), channel()).enqueue(new RetrofitCallback<>(callback, new AddressTransformer()));
    }

    @Override
    public void updateAddress(Address deliveryAddress, RequestCallback<ArrayList<Address>> callback) {
        // The address id is sent as text in the call, and AddressRequestTransformer builds the
        // body from the same address.
        apiServices.updateAddress(guid(), String.valueOf(deliveryAddress.getAddressId()), channel(), new AddressRequestTransformer().transform(deliveryAddress))
                .enqueue(new RetrofitCallback<>(callback, new AddressTransformer()));
    }

    @Override
    public void updateContactDetail(String value, int division, int id, RequestCallback<ApiCreateUserContactResponse> callback) {
        // guid goes both into the body and into the call's first argument; division fills the
        // request's type.
        ApiUpdateUserContactRequest request = new ApiUpdateUserContactRequest();
        request.setGuid(guid());
        request.setId(id);
        request.setType(division);
        request.setValue(value);
        apiServices.updateContactDetail(guid(), channel(), request).enqueue(identity(callback));
    }

    @Override
    public void updateContactDetail(String type, int id, boolean isPrimary, String value, RequestCallback<ApiCreateUserContactResponse> callback) {
        // This overload fills product and verify instead of type, and isPrimary becomes the verify
        // flag.
        ApiUpdateUserContactRequest request = new ApiUpdateUserContactRequest();
        request.setGuid(guid());
        request.setId(id);
        request.setProduct(type);
        request.setVerify(isPrimary);
        request.setValue(value);
        apiServices.updateContactDetail(guid(), channel(), request).enqueue(identity(callback));
    }

    @Override
    public void createContactDetail(String type, int id, RequestCallback<ApiCreateUserContactResponse> Subscriber) {
        // The id argument is sent as the request's type, and no value is set, unlike the
        // four-argument overload below.
        ApiCreateUserContactRequest request = new ApiCreateUserContactRequest();
        request.setGuid(guid());
        request.setProduct(type);
        request.setType(id);
        apiServices.createContactDetail(guid(), channel(), request).enqueue(identity(Subscriber));
    }

    @Override
    public void createContactDetail(String type, int id, boolean isPrimary, String value, RequestCallback<ApiCreateUserContactResponse> SubscriberCallback) {
        ApiCreateUserContactRequest request = new ApiCreateUserContactRequest();
        request.setGuid(guid());
        request.setProduct(type);
        request.setType(id);
        request.setVerify(isPrimary);
        request.setValue(value);
        // Adds verify and value to the fields the shorter overload sets.
        apiServices.createContactDetail(guid(), channel(), request).enqueue(identity(SubscriberCallback));
    }

    @Override
    public void deleteContactDetail(String value, int enumDiv, int id, RequestCallback<StatusResponse> callback) {
        // Deletion reuses ApiUpdateUserContactRequest with the same fields as the division
        // overload of updateContactDetail.
        ApiUpdateUserContactRequest request = new ApiUpdateUserContactRequest();
        request.setGuid(guid());
        request.setId(id);
        request.setType(enumDiv);
        request.setValue(value);
        apiServices.deleteContactDetail(guid(), channel(), request).enqueue(identity(callback));
    }

    @Override
    public void getNotifications(String url, RequestCallback<NotificationsModel> callback) {
        apiServices.getNotifications(guid(), channel(), url).enqueue(new RetrofitCallback<>(callback,
                new Transformer<ApiNotificationsResponse, NotificationsModel>() {
                    @Override
                    protected NotificationsModel doTransform(ApiNotificationsResponse source) {
                        // recoveryData is set only when present. pendingVerifications is always
                        // set: empty when there are no pending actions or verifications, otherwise
                        // one contact per verification in server order.
                        NotificationsModel model = new NotificationsModel();
                        if (source.getRecoveryData() != null) {
                            RecoveryNotificationsModel recovery = new RecoveryNotificationsModel();
                            recovery.setShowVerifyScreen(source.getRecoveryData().getShowVerifyScreen());
                            recovery.setVerified(source.getRecoveryData().getVerified());
                            recovery.setSkippable(source.getRecoveryData().getSkippable());
                            model.setRecoveryData(recovery);
                        }
                        ArrayList<String> verifications = new ArrayList<>();
                        if (source.getPendingActions() != null && source.getPendingActions().getVerifications() != null) {
                            for (ApiNotificationsResponse.ApiVerification verification : source.getPendingActions().getVerifications()) {
                                verifications.add(verification.getContact());
                            }
                        }
                        model.setPendingVerifications(verifications);
                        return model;
                    }
                }));
    }

    @Override
    public void createAddress(Address newAddress, RequestCallback<ArrayList<Address>> callback) {
        apiServices.addAddress(guid(), channel(), new AddressRequestTransformer().transform(newAddress)).enqueue(new RetrofitCallback<>(callback, new AddressTransformer()));
    }

    @Override
    public void checkCredentialsAvailability(String type, RequestCallback<GenericResponse> callback, CheckCredentialsRequest request) {
        // Overwrites the email of the caller's own request object with type before sending, so the
        // caller's object keeps that change afterwards.
        request.setEmail(type);
        apiServices.checkCredentialsAvailability(guid(), channel(), request, sessionToken())
                .enqueue(new RetrofitCallback<>(callback, new GenericResponseTransformer()));
    }

    @Override
    public void deleteFinalUser(RequestCallback<ApiDeleteDataResponse> callBack, DeleteUserRequest request, String superAlwaysRequired, String password) {
        // superAlwaysRequired is passed as its own argument, and replies keep their responseCode.
        apiServices.deleteFinalUser(guid(), channel(), request, superAlwaysRequired).enqueue(new RetrofitCallback<>(callBack, new StatusPassingTransformer<>()));
    }

    @Override
    public void validatePasswordCredentials(RequestCallback<ValidateResponse> callback, PasswordValidationCredentialsRequest request) {
        apiServices.validatePasswordCredentials(guid(), channel(), request).enqueue(new RetrofitCallback<>(callback, new StatusPassingTransformer<>()));
    }

    @Override
    public void validatePhoneCodeForChangeRecoverPhone(String infoToSent, String changeString, boolean countryCode, RequestCallback<ValidationMessage> callback) {
        // changeString goes in as the code and infoToSent as the contact, in the RECOVERY_DATA
        // flow.
        validatePin(infoToSent, changeString, AssetFlowType.RECOVERY_DATA, PIN_VALIDATION, callback);
    }

    @Override
    public void sendValidationMessageForChangeEmail(String sessionId, String emailString, RequestCallback<ValidationMessage> callback) {
        // The session id serves as the auth token here, and the new email is the contact.
        sendValidation(new SendValidationMessageRequest(emailString, guid(), AssetFlowType.CHANGE_EMAIL), sessionId, callback);
    }

    /**
     * Shared by changeRecoverOptions and changeUserDetails. recovery is the session id they pass,
     * and UpdateUserTransformer turns replies into a User.
     */
    private void updateUserDetails(UpdateUserDetailsRequest request, String recovery, RequestCallback<User> callback) {
        apiServices.updateUserDetails(guid(), channel(), request, recovery).enqueue(new RetrofitCallback<>(callback, new UpdateUserTransformer()));
    }

    @Override
    public void changeRecoverPhone(String sessionID, String phone, RequestCallback<GenericResponse> subscriber) {
        UpdateUserDetailsRequest request = new UpdateUserDetailsRequest();
        request.setOtegroupAlternativeMSISDN(phone);
        // Calls the endpoint directly rather than through updateUserDetails because this reply
        // maps to a GenericResponse instead of a User.
        apiServices.updateUserDetails(guid(), channel(), request, sessionID)
                .enqueue(new RetrofitCallback<>(subscriber, new Transformer<UpdateUserResponse, GenericResponse>() {
                    @Override
                    protected GenericResponse doTransform(UpdateUserResponse source) {
                        GenericResponse response = new GenericResponse();
                        // success is set true unconditionally, and the description copies the
                        // server's responseMessage.
                        response.setSuccess(true);
                        response.setResponseDesc(source.getResponseMessage());
                        return response;
                    }
                }));
    }

    @Override
    public void changeRecoverOptions(String jsessionId, String email, String phoneNumber, RequestCallback<User> callback) {
        UpdateUserDetailsRequest request = new UpdateUserDetailsRequest();
        // Both alternatives are set as given. Gson's defaults leave null fields out, so passing
        // null for one omits it from the JSON body.
        request.setOtegroupAlternativeEmail(email);
        request.setOtegroupAlternativeMSISDN(phoneNumber);
        updateUserDetails(request, jsessionId, callback);
    }

    @Override
    public void changeUserDetails(User user, String sessionId, RequestCallback<User> callback) {
        // Sends first and last name, email, mobile number and both recovery contacts from user in
        // one request.
        UpdateUserDetailsRequest request = new UpdateUserDetailsRequest();
        request.setFirstname(user.getFirstName());
        request.setLastname(user.getLastName());
        request.setEmail(user.getEmail());
        request.setMsisdn(user.getMobileNumber());
        request.setOtegroupAlternativeEmail(user.getRecoverEmail());
        request.setOtegroupAlternativeMSISDN(user.getRecoverPhone());
        updateUserDetails(request, sessionId, callback);
    }

    @Override
    public void changeUsersPassword(String oldPassword, String password, RequestCallback<ChangePasswordResponse> subscriber) {
        // Sends the old password with the new one and the auth token LoginSingleton holds at call
        // time.
        apiServices.updatePassword(guid(), channel(), new ChangePasswordRequest(oldPassword, password, null), LoginSingleton.getInstance().getAuthToken())
                .enqueue(new RetrofitCallback<>(subscriber, new StatusPassingTransformer<>()));
    }

    @Override
    public void makeAddressPrimary(Integer addressId, RequestCallback<UpdatePrimaryAddress> callback) {
        // The Integer id is sent as text, and a null addressId becomes the string "null".
        apiServices.makePrimaryAddress(guid(), String.valueOf(addressId), channel())
                .enqueue(new RetrofitCallback<>(callback, new UpdatePrimaryAddressTransformer()));
    }

    @Override
    public void registerPushNotification(String sessionId, RequestCallback<StatusResponse> callback) {
        // Posts to the configured token registration URL with the stored installation id, the
        // session id and the current auth token.
        apiServices.registerPushNotificationToken(sdkConfiguration.getTokenRegistrationURL(), systemService.getInstallationId(),
                sessionId, LoginSingleton.getInstance().getAuthToken()).enqueue(identity(callback));
    }

    @Override
    public void validatePhoneOrEmailForRecoveryData(String oldPhoneOrEmail, String phoneOrEmail, RequestCallback<ValidationMessage> callback) {
        // phoneOrEmail is sent in the code position and oldPhoneOrEmail as the contact.
        validatePin(oldPhoneOrEmail, phoneOrEmail, AssetFlowType.RECOVERY_DATA, PIN_VALIDATION, callback);
    }

    @Override
    public void sendValidationMessageForRecoveryData(String newPhoneOrEmail, String jSessionId, RequestCallback<ValidationMessage> callback) {
        // RECOVERY_DATA flow with the stored guid; jSessionId serves as the auth token.
        sendValidation(new SendValidationMessageRequest(newPhoneOrEmail, guid(), AssetFlowType.RECOVERY_DATA), jSessionId, callback);
    }

    @Override
    public void setUpCounterRecoveryData(RequestCallback<StatusResponse> callback) {
        apiServices.setUpCounterRecoveryData(guid(), channel()).enqueue(identity(callback));
    }

    @Override
    public void deletePaymentInfo(PayPalCard payPalCard, RequestCallback<GenericResponse> callback) {
        DeletePaymentInfoRequest request = new DeletePaymentInfoRequest();
        request.setGuid(guid());
        request.setPaymentId(payPalCard.getId());
        // The payment type goes out as the enum's name: PAYPAL here and CREDIT_CARD in the
        // overload below. Both use SimpleResponseTransformer.
        request.setPaymentType(PaymentSystemType.PAYPAL.name());
        apiServices.deletePaymentInfo(channel(), request).enqueue(new RetrofitCallback<>(callback, new SimpleResponseTransformer()));
    }

    @Override
    public void deletePaymentInfo(CreditCard payPalCard, RequestCallback<GenericResponse> subscriberCallback) {
        DeletePaymentInfoRequest request = new DeletePaymentInfoRequest();
        request.setGuid(guid());
        request.setPaymentId(payPalCard.getId());
        request.setPaymentType(PaymentSystemType.CREDIT_CARD.name());
        apiServices.deletePaymentInfo(channel(), request).enqueue(new RetrofitCallback<>(subscriberCallback, new SimpleResponseTransformer()));
    }

    @Override
    public void getUserCards(RequestCallback<NativePaymentCards> callback) {
        // CreditCardTransformer turns the payment info reply into NativePaymentCards.
        apiServices.getUserPaymentInfo(guid(), channel()).enqueue(new RetrofitCallback<>(callback,
                new CreditCardTransformer()));
    }

    @Override
    public void deleteUserCards(ArrayList<CreditCard> paymentCard, boolean retrieveRemoteData, RequestCallback<GenericResponse> subscriber) {
        DeleteUserCardsRequest request = new DeleteUserCardsRequest();
        request.setGuid(guid());
        // Ids are sent in list order, and an empty list still sends a request with no ids.
        ArrayList<String> ids = new ArrayList<>();
        for (CreditCard card : paymentCard) {
            ids.add(card.getId());
        }
        request.setCardIds(ids);
        request.setRetrieveRemoteData(retrieveRemoteData);
        apiServices.deleteUserCards(channel(), request).enqueue(new RetrofitCallback<>(subscriber, new GenericResponseTransformer()));
    }

    @Override
    public void removeAddress(Address addressToRemove, RequestCallback<RemoveAddress> callback) {
        // The address is identified only by its id, sent as text, and RemoveAddressTransformer
        // maps the reply.
        apiServices.deleteAddress(guid(), String.valueOf(addressToRemove.getAddressId()), channel())
                .enqueue(new RetrofitCallback<>(callback, new RemoveAddressTransformer()));
    }

    @Override
    public void changePassword(String password, RequestCallback<ChangePassword> callback) {
        // No old password is sent, unlike changeUsersPassword, and replies go through
        // ChangePasswordTransformer instead of passing on their status.
        apiServices.updatePassword(guid(), channel(), new ChangePasswordRequest(null, password, null), LoginSingleton.getInstance().getAuthToken())
                .enqueue(new RetrofitCallback<>(callback, new ChangePasswordTransformer()));
    }

    /**
     * Builds the body shared by deleteRecurring and updateRecurring; the payment system type is
     * already a string at this point.
     */
    private UpdateOrDeleteRecurringRequest recurringRequest(RecurringPaymentData data, String paymentSystemType) {
        UpdateOrDeleteRecurringRequest request = new UpdateOrDeleteRecurringRequest();
        request.setGuid(guid());
        request.setRecurringId(data.getId());
        request.setPaymentSystemType(paymentSystemType);
        return request;
    }

    @Override
    public void deleteRecurring(RecurringPaymentData recurringPaymentData, RequestCallback<GenericResponse> subscriberCallback) {
        // Delete keeps the record's own payment system type, while updateRecurring sends the name
        // of the PaymentSystemType it is given.
        apiServices.deleteRecurring(channel(), recurringRequest(recurringPaymentData, recurringPaymentData.getPaymentSystemType()))
                .enqueue(new RetrofitCallback<>(subscriberCallback, new SimpleResponseTransformer()));
    }

    @Override
    public void updateRecurring(RecurringPaymentData recurringPaymentData, PaymentSystemType paymentSystemType, RequestCallback<GenericResponse> subscriber) {
        apiServices.updateRecurring(channel(), recurringRequest(recurringPaymentData, paymentSystemType.name()))
                .enqueue(new RetrofitCallback<>(subscriber, new SimpleResponseTransformer()));
    }

    @Override
    public void getChannelTicket(String token, String channelId, RequestCallback<ValidationMessage> callback) {
        WebServices.INSTANCE.getChannelTicket(token, channelId, callback);
    }

    @Override
    public void downloadUserData(RequestCallback<ApiDownloadPDFResponse> pdfResponseRequestCallback) {
        apiServices.downloadUserData(guid(), channel()).enqueue(identity(pdfResponseRequestCallback));
    }

    @Override
    public void deleteAllYoloTokens(RequestCallback<StatusResponse> callback) {
        apiServices.deleteAllYoloTokens(guid(), channel()).enqueue(identity(callback));
    }

    @Override
    public void verifyPairOfKeys(VerifyKeysRequest request, String encryptedChallenge, RequestCallback<VerifyKeysModel> callback) {
        // Sent to getVerifyBeUrl() with encryptedChallenge as a separate argument beside the body.
        apiServices.verifyPairOfKeys(sdkConfiguration.getVerifyBeUrl(), request, encryptedChallenge)
                .enqueue(new RetrofitCallback<>(callback, new Transformer<ApiVerifyKeysResponse, VerifyKeysModel>() {
                    @Override
                    protected VerifyKeysModel doTransform(ApiVerifyKeysResponse source) {
                        // A missing public key object gives a null key; code, message and ticket
                        // are copied as they are.
                        VerifyKeysModel model = new VerifyKeysModel();
                        model.setCode(source.getCode());
                        model.setMessage(source.getMessage());
                        model.setTicket(source.getTicket());
                        model.setPublicKey(source.getPublicKey() == null ? null : source.getPublicKey().getKey());
                        return model;
                    }
                }));
    }

    @Override
    public void resetPassword(String token, String email, String password, RequestCallback<ChangePassword> requestCallback) {
        // AuthenticationService passes the username, the new password and the one-time password, in that order.
        String guid = guid() == null ? token : guid();
        apiServices.resetPassword(guid, channel(), new ChangePasswordRequest(null, email, token), password)
                .enqueue(new RetrofitCallback<>(requestCallback, new ChangePasswordTransformer()));
    }

    @Override
    public void sendValidationMessageForChangePhone(String token, String phone, RequestCallback<ValidationMessage> callback) {
        // phone is the contact and token the auth token, in the CHANGE_PHONE flow.
        sendValidation(new SendValidationMessageRequest(phone, guid(), AssetFlowType.CHANGE_PHONE), token, callback);
    }

    @Override
    public void uploadAvatar(File avatar, RequestCallback<StatusResponse> callback) {
        // The file is read when the request is sent, not here, so it must still exist then. The
        // part is named image and carries the file's own name.
        RequestBody body = RequestBody.create(avatar, MediaType.parse("image/*"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", avatar.getName(), body);
        apiServices.uploadAvatar(guid(), channel(), part).enqueue(identity(callback));
    }

    @Override
    public void linkWithInstallationId(ApiLinkWithInstallationIdRequest request, RequestCallback<StatusResponse> callback) {
        // Sent to the configured link-installation URL with the auth token LoginSingleton holds at
        // call time.
        apiServices.linkWithInstallationId(sdkConfiguration.getLinkInstallationURL(), request, LoginSingleton.getInstance().getAuthToken())
                .enqueue(identity(callback));
    }
}
