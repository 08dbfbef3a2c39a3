/*
 * Declares the backend operations the SDK can ask for: QR and token login, registration, account
 * recovery, sending and checking validation codes, the user profile, addresses and contact
 * details, payment cards and recurring payments, asset authorization, consent, token lists, and
 * data export or deletion. Every operation except one returns void and hands its typed result to
 * the RequestCallback passed in, so callers act inside the callback rather than on return.
 * getYolos alone also returns a retrofit2 Call. Several operations are overloads that differ only
 * in their argument lists, and four take the callback first rather than last.
 */
package gr.dorvovik.id.sdk.core.adapter;

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiAddAssetRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiDeleteRLCRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiDeleteYoloRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLinkWithInstallationIdRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiRevokeChannelRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.BaseRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.CheckCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.DeleteUserRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.PasswordValidationCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.SetConsentRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.VerifyKeysRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiCreateUserContactResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiDeleteDataResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiDownloadPDFResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiRLCResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiYolosResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ChangePasswordResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.GetLoginQRCodeResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.LoginViaSdpResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.QRCodePollingResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ValidateResponse;
import gr.dorvovik.id.sdk.core.adapter.enumeration.RecoveryCase;
import gr.dorvovik.id.sdk.core.entity.PayPalCard;
import gr.dorvovik.id.sdk.core.entity.RecurringPaymentData;
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType;
import gr.dorvovik.id.sdk.core.enumeration.PaymentSystemType;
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
import gr.dorvovik.id.sdk.core.models.RegisterAccount;
import gr.dorvovik.id.sdk.core.models.RemoveAddress;
import gr.dorvovik.id.sdk.core.models.SetConsent;
import gr.dorvovik.id.sdk.core.models.UpdatePrimaryAddress;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.core.models.VerifyKeysModel;
import gr.dorvovik.id.sdk.core.models.WebQrLogin;
import gr.dorvovik.id.sdk.core.models.YoloToken;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * A result is reachable only through the generic type of its RequestCallback, so changing an
 * operation's response type means changing that callback type at every caller and in every
 * implementation.
 */
public interface BackendAdapter {

    void getLoginQRCode(RequestCallback<GetLoginQRCodeResponse> callback);

    /**
     * qrCodeString is a plain String, so the caller must take it out of the GetLoginQRCodeResponse
     * from getLoginQRCode before it can poll with it.
     */
    void pollUserQRCodeLogin(String qrCodeString, RequestCallback<QRCodePollingResponse> callback);

    /**
     * This is the only operation with a return value. It gives the caller a retrofit2 Call handle
     * alongside the callback, for example to cancel or inspect the request, which the void
     * operations do not offer.
     */
    Call<ApiYolosResponse> getYolos(RequestCallback<ApiYolosResponse> callback);

    /**
     * doRegisterAccount and registerAccount have identical signatures, so the interface alone does
     * not tell them apart. Any difference between them lives in the implementation.
     */
    void doRegisterAccount(User user, RequestCallback<RegisterAccount> requestCallback);

    void registerAccount(User user, RequestCallback<RegisterAccount> callback);

    void getJsessionId(YoloToken skey, RequestCallback<YoloToken> callback);

    /**
     * Two logout overloads exist. This one takes an explicit session id and reports a
     * GenericResponse, while the callback-only overload further down reports Void and so delivers
     * no body.
     */
    void logout(String sessionID, RequestCallback<GenericResponse> callback);

    /**
     * The recovery case comes as a RecoveryCase enum, so only the cases that enum declares can be
     * requested.
     */
    void getRecoverAccountOptions(String token, RecoveryCase recovery_case, RequestCallback<RecoverAccount> callback);

    /**
     * The callback comes before the request here. checkCredentialsAvailability, deleteFinalUser
     * and validatePasswordCredentials follow the same order, unlike the rest of the interface.
     */
    void deleteUserAvailability(RequestCallback<ApiDeleteDataResponse> callback, BaseRequest deleteRequest);

    void chooseFlow(ApiLoginCredentialsRequest loginCredentialsRequest, String token, RequestCallback<YoloToken> callback);

    void loginWithGUID(String channelId, String msisdn, RequestCallback<YoloToken> callback);

    void setNewNickname(String newNickName, String token, RequestCallback<StatusResponse> callback);

    void getRLCTokens(RequestCallback<ApiRLCResponse> callback);

    void deleteRLCToken(ApiDeleteRLCRequest request, RequestCallback<StatusResponse> callback);

    void revokeYoloList(ApiRevokeChannelRequest request, RequestCallback<StatusResponse> callback);

    void getYoloList(RequestCallback<ActiveYoloListResponse> callback);

    void sseLogout(RequestCallback<StatusResponse> callback);

    /**
     * Because the result type is Void, success is signalled only by the callback being reached,
     * not by any returned data.
     */
    void logout(RequestCallback<Void> callback);

    void getSDPToken(RequestCallback<LoginViaSdpResponse> callback);

    /**
     * Five String arguments are positional. Swapping, say, cameraId and appId still compiles, so
     * callers must keep this exact order.
     */
    void webQRLogin(
            String cameraId, String conversationCode, String clientVersion, String appId, String token,
            RequestCallback<WebQrLogin> callback
    );

    void validateEmailForNeo(String email, String jSession, RequestCallback<ValidationMessage> callback);

    void confirmAccount(String validationCode, RequestCallback<ValidationMessage> callback);

    void recoverAccountWithoutSuggestions(String MSISDN, RequestCallback<ValidationMessage> callback);

    void recoverAccountWithSuggestion(RecoverSuggestion suggestion, RequestCallback<ValidationMessage> callback);

    /**
     * The billing, asset value, form input and process type arguments recur in
     * sendValidationMessageForAuthorization, which adds the contact value in front. Keep the two
     * signatures aligned when one changes.
     */
    void sendAuthorization(
            BillingProfiles billingProfiles,
            AuthorizeAssetValue authorizeAssetValue,
            AuthorizeFormInput formInput,
            AuthorizationProcessType processType,
            RequestCallback<AuthorizeResponse> callback
    );

    /**
     * The overload is chosen by static argument type: a RecoverSuggestion selects this form, and a
     * String session id selects the next.
     */
    void sendValidationMessage(RecoverSuggestion recoverSuggestion, RequestCallback<ValidationMessage> callback);

    void sendValidationMessage(String jsessionID, RequestCallback<ValidationMessage> callback);

    void validatePhoneCode(String dataToValidate, String validationCode, RequestCallback<ValidationMessage> callback);

    /**
     * isLoginFormEmail states whether the login form used an email rather than a phone, since
     * qrHash alone does not say which.
     */
    void validatePhoneCodeForAuthorization(String qrHash, String validationCode, boolean isLoginFormEmail, RequestCallback<ValidationMessage> callback);

    void validatePhoneCodeForRegistration(String identifierData, String code, RequestCallback<ValidationMessage> callback);

    void addAsset(ApiAddAssetRequest addAssetRequest, String assetId, RequestCallback<ApiAddAssetResponse> callback);

    void deleteYoloToken(ApiDeleteYoloRequest deleteYoloRequest, RequestCallback<StatusResponse> callback);

    void setUsersConsent(SetConsentRequest request, RequestCallback<SetConsent> callback);

    void sendValidationMessageForDeviceAuthorization(String msisdn, RequestCallback<ValidationMessage> callback);

    void validatePhoneCodeForDeviceAuthorization(String msisdn, String verificationCode, RequestCallback<ValidationMessage> callback);

    void sendValidationMessageForAuthorization(
            String msisdnOrEmail,
            BillingProfiles billingProfiles,
            AuthorizeAssetValue authorizeAssetValue,
            AuthorizeFormInput formInput,
            AuthorizationProcessType processType,
            RequestCallback<ValidationMessage> callback
    );

    void searchAsset(String assetId, RequestCallback<AuthorizeData> callback);

    /**
     * This matches searchAsset but also sends a validation code, for asset lookups that need that
     * extra field.
     */
    void searchAssetWithExtraField(String assetId, String validationCode, RequestCallback<AuthorizeData> callback);

    void getUser(RequestCallback<User> callback);

    /**
     * The boolean overload lets the caller state whether remote data should be retrieved. The
     * single-argument form leaves that choice to the implementation.
     */
    void getUser(boolean retrieveRemoteData, RequestCallback<User> callback);

    void getAddresses(RequestCallback<ArrayList<Address>> callback);

    void updateAddress(Address deliveryAddress, RequestCallback<ArrayList<Address>> callback);

    /**
     * The two updateContactDetail overloads order their arguments differently: this one puts value
     * first with int division and id, while the next puts type first and value last after
     * isPrimary. Check which overload a call binds to.
     */
    void updateContactDetail(String value, int division, int id, RequestCallback<ApiCreateUserContactResponse> callback);

    void updateContactDetail(String type, int id, boolean isPrimary, String value, RequestCallback<ApiCreateUserContactResponse> callback);

    /**
     * This createContactDetail form sends only type and id. The overload below adds isPrimary and
     * value in the same order as the second updateContactDetail.
     */
    void createContactDetail(String type, int id, RequestCallback<ApiCreateUserContactResponse>Subscriber);

    void createContactDetail(String type, int id, boolean isPrimary, String value, RequestCallback<ApiCreateUserContactResponse> SubscriberCallback);

    /**
     * The argument order is value, int enumDiv, id, matching the first updateContactDetail rather
     * than the type-first forms.
     */
    void deleteContactDetail(String value, int enumDiv, int id, RequestCallback<StatusResponse> callback);

    void getNotifications(String url, RequestCallback<NotificationsModel> callback);

    void createAddress(Address newAddress, RequestCallback<ArrayList<Address>> callback);

    void checkCredentialsAvailability(String type, RequestCallback<GenericResponse> callback, CheckCredentialsRequest request);

    /**
     * superAlwaysRequired and password are both Strings that follow the request, so their order is
     * checked only by position.
     */
    void deleteFinalUser(RequestCallback<ApiDeleteDataResponse> callBack, DeleteUserRequest request, String superAlwaysRequired, String password);

    void validatePasswordCredentials(RequestCallback<ValidateResponse> callback, PasswordValidationCredentialsRequest request);

    /**
     * countryCode is a boolean flag, not a code, and it follows the two Strings.
     */
    void validatePhoneCodeForChangeRecoverPhone(String infoToSent, String changeString, boolean countryCode, RequestCallback<ValidationMessage> callback);

    void sendValidationMessageForChangeEmail(String sessionId, String emailString, RequestCallback<ValidationMessage> callback);

    void changeRecoverPhone(String sessionID, String phone, RequestCallback<GenericResponse> subscriber);

    void changeRecoverOptions(String jsessionId, String email, String phoneNumber, RequestCallback<User> callback);

    void changeUserDetails(User user, String sessionId, RequestCallback<User> callback);

    void changeUsersPassword(String oldPassword, String password, RequestCallback<ChangePasswordResponse> subscriber);

    void makeAddressPrimary(Integer addressId, RequestCallback<UpdatePrimaryAddress> callback);

    void registerPushNotification(String sessionId, RequestCallback<StatusResponse> callback);

    void validatePhoneOrEmailForRecoveryData(String oldPhoneOrEmail, String phoneOrEmail, RequestCallback<ValidationMessage> callback);

    void sendValidationMessageForRecoveryData(String newPhoneOrEmail, String jSessionId, RequestCallback<ValidationMessage> callback);

    void setUpCounterRecoveryData(RequestCallback<StatusResponse> callback);

    /**
     * final on an interface parameter binds no implementation. The overload is picked by whether
     * the argument's static type is PayPalCard or CreditCard.
     */
    void deletePaymentInfo(final PayPalCard payPalCard, RequestCallback<GenericResponse> callback);

    void deletePaymentInfo(final CreditCard payPalCard, RequestCallback<GenericResponse> subscriberCallback);

    void getUserCards(RequestCallback<NativePaymentCards> callback);

    /**
     * The list of cards is removed in one call, and retrieveRemoteData states whether remote data
     * should be fetched as part of it.
     */
    void deleteUserCards(final ArrayList<CreditCard> paymentCard, final boolean retrieveRemoteData, RequestCallback<GenericResponse> subscriber);

    void removeAddress(Address addressToRemove, RequestCallback<RemoveAddress> callback);

    void changePassword(String password, RequestCallback<ChangePassword> callback);

    void deleteRecurring(RecurringPaymentData recurringPaymentData, RequestCallback<GenericResponse> subscriberCallback);

    /**
     * Unlike deleteRecurring, an update also needs the PaymentSystemType of the recurring payment.
     */
    void updateRecurring(RecurringPaymentData recurringPaymentData, PaymentSystemType paymentSystemType, RequestCallback<GenericResponse> subscriber);

    void getChannelTicket(String token, String channelId, RequestCallback<ValidationMessage> callback);

    void downloadUserData(RequestCallback<ApiDownloadPDFResponse> pdfResponseRequestCallback);

    void deleteAllYoloTokens(RequestCallback<StatusResponse> callback);

    /**
     * The encrypted challenge travels separately from the VerifyKeysRequest body.
     */
    void verifyPairOfKeys(VerifyKeysRequest request, String encryptedChallenge, RequestCallback<VerifyKeysModel> callback);

    /**
     * token, email and password are three positional Strings, so their order must be kept exactly.
     */
    void resetPassword(String token, String
            email, String password, RequestCallback<ChangePassword> requestCallback);

    void sendValidationMessageForChangePhone(String token, String phone, RequestCallback<ValidationMessage> callback);

    /**
     * The avatar is passed as a File, so the caller must supply one on disk rather than bytes in
     * memory.
     */
    void uploadAvatar(File avatar, RequestCallback<StatusResponse> callback);

    /**
     * Only a status comes back, so the caller gets no other data from the link.
     */
    void linkWithInstallationId(ApiLinkWithInstallationIdRequest request, RequestCallback<StatusResponse> callback);
}
