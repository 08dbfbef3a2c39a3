/*
 * Retrofit HTTP service interface for the user-management backend. It covers passwords and
 * credentials, profile and contact details, addresses, payment data and recurrings, YOLO and RLC
 * tokens, registration and activation, assets, consent, QR and web login, and data deletion or
 * download. Retrofit builds the implementation at runtime. Each method only returns a Call, and
 * nothing is sent until the caller runs execute or enqueue on it. Most relative paths end in a
 * guid and channel segment. The GET reads of user details, addresses and payment info carry
 * @Cacheable, while calls that change those data carry @InvalidateCache, so keep that pairing when
 * adding an endpoint that alters cached data.
 */
package gr.dorvovik.id.sdk.core.adapter;

import gr.dorvovik.id.sdk.core.adapter.entity.request.AddressRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiActivationCodeDataRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiAddAssetRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiChangeLabelRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiCreateUserContactRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiDeleteRLCRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiDeleteYoloRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLinkWithInstallationIdRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginViaSdpRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiResendActivationCodeRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiRevokeChannelRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiUpdateUserContactRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.AuthorizeAssetRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.BaseRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ChangePasswordRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ChangeUsernameEmailRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.CheckCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.DeletePaymentInfoRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.DeleteUserCardsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.DeleteUserRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.EncryptedPINRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.GetSessionIdRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.LoginWithGUIDAndOTPRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.LogoutUserRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.PasswordValidationCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.RegisterUserRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.SendValidationMessageRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.SetConsentRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.UpdateOrDeleteRecurringRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.UpdateUserDetailsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ValidateRegisterUserRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.VerifyKeysRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiActivateCodeResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiActivationInitDataResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiActiveYoloListResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiCreateUserContactResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiDeleteDataResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiDownloadPDFResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiNotificationsResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiRLCResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiVerifyKeysResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiYoloTokenResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiYolosResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.AuthorizeAssetDetails;
import gr.dorvovik.id.sdk.core.adapter.entity.response.AuthorizeAssetResultResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ChangePasswordResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.GenericSuccessResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.GetAddressesResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.GetLoginQRCodeResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.GetUserPaymentInfoResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.QRCodePollingResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.RecoverAccountResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.RegisterAccountResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.SDPResponse.ApiSingleAttributeResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.SayTicketResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.UpdateUserResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.UserResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ValidateResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.WebQrLoginResponse;
import gr.dorvovik.id.sdk.core.adapter.retrofit.Cacheable;
import gr.dorvovik.id.sdk.core.adapter.retrofit.InvalidateCache;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.QRWebLoginRequest;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiServices {

    /**
     * Updates the password of the user
     *
     * @param guid          the guid of the user
     * @param uuid          the channel of the user
     * @param request       the object that contains the data
     * @param token         the token of the user
     * @return Call<ChangePasswordResponse>  the change password response
     */
    @POST("usermanagement/users/password/update/{guid}/{channel}")
    Call<ChangePasswordResponse> updatePassword(@Path("guid") String guid, @Path("channel") String uuid, @Body ChangePasswordRequest request, @Header("Authorization") String token);

    /**
     * Get the Rlc Tokens of the user
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @return Call<ApiRLCResponse> the Rlc Token response that contains information for the tokens
     */
    @GET("usermanagement/security/rlcs/{guid}/{channel}")
    Call<ApiRLCResponse> getRLCTokens(@Path("guid") String guid, @Path("channel") String uuid);


    /**
     * Resets the password of the user
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @param request the object that contains the data
     * @param token the token of the user
     * @return Call<ChangePasswordResponse> the change password response
     */
    @POST("usermanagement/users/password/reset/{guid}/{channel}")
    Call<ChangePasswordResponse> resetPassword(@Path("guid") String guid, @Path("channel") String uuid, @Body ChangePasswordRequest request, @Header("Authorization") String token);

    /**
     * Change the username and email of the user
     * @param guid  the guid of the user
     * @param uuid  the channel of the user
     * @param request the object that contains the data
     * @param token the token of the user
     * @return Call<GenericSuccessResponse> The generic response that is returned
     */
    @InvalidateCache
    @POST("usermanagement/users/rename/{guid}/{channel}")
    Call<GenericSuccessResponse> changeUsernameEmail(@Path("guid") String guid, @Path("channel") String uuid, @Body ChangeUsernameEmailRequest request, @Header("X-Auth-Token") String token);

    /**
     * Checks if password is valid
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @param request the object that contains the data
     * @return Call<ValidateResponse> The generic validation response that is returned
     */
    @POST("usermanagement/users/credentials/validate/{guid}/{channel}")
    Call<ValidateResponse> validatePasswordCredentials(@Path("guid") String guid, @Path("channel") String uuid, @Body PasswordValidationCredentialsRequest request);

    /**
     * Check the credentials availability
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @param request the object that contains the data
     * @param token the token of the user
     * @return Call<GenericSuccessResponse> The generic success response that is returned
     */
    @POST("usermanagement/users/credentials/availability/{guid}/{channel}")
    Call<GenericSuccessResponse> checkCredentialsAvailability(@Path("guid") String guid, @Path("channel") String uuid, @Body CheckCredentialsRequest request, @Header("X-Auth-Token") String token);

    /**
     * Get the user details of the user
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @param acceptVersion the accept version
     * @return Call<UserResponse> The response that contains the information of the user
     */
    @Cacheable
    @GET("usermanagement/users/{guid}/{channel}")
    Call<UserResponse> userDetails(@Path("guid") String guid, @Path("channel") String uuid, @Header("Accept-version") String acceptVersion);

    /**
     * Updates the details of the user
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @param request the object that contains the data
     * @param recovery the recovery header
     * @return Call<UpdateUserResponse> the response with the updated user
     */
    @InvalidateCache
    @POST("usermanagement/users/data/{guid}/{channel}")
    Call<UpdateUserResponse> updateUserDetails(@Path("guid") String guid, @Path("channel") String uuid, @Body UpdateUserDetailsRequest request, @Header("Recovery") String recovery);

    /**
     * Creates a contact detail of the user
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @param request the object that contains the data
     * @return Call<ApiCreateUserContactResponse> the response with the contact detail
     */
    @POST("usermanagement/users/contact/create/{guid}/{channel}")
    Call<ApiCreateUserContactResponse> createContactDetail(@Path("guid") String guid, @Path("channel") String uuid, @Body ApiCreateUserContactRequest request);

    /**
     * Updates a contact detail of the user
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @param request the object that contains the data
     * @return Call<ApiCreateUserContactResponse> the response with the contact detail
     */
    @POST("usermanagement/users/contact/update/{guid}/{channel}")
    Call<ApiCreateUserContactResponse> updateContactDetail(@Path("guid") String guid, @Path("channel") String uuid, @Body ApiUpdateUserContactRequest request);

    /**
     * Deletes a contact detail of the user
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @param request the object that contains the data
     * @return Call<StatusResponse> the status response
     */
    @POST("usermanagement/users/contact/delete/{guid}/{channel}")
    Call<StatusResponse> deleteContactDetail(@Path("guid") String guid, @Path("channel") String uuid, @Body ApiUpdateUserContactRequest request);

    /**
     * Perform a logout from the server
     * @return Call<Void> Corresponds to a server response
     */
    @GET("api/logout")
    Call<Void> logout();

    /**
     * Perform the logout of the user
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @param request the object that contains the data
     * @param acceptVersion the accept version
     * @return Call<GenericSuccessResponse> The generic success response that is returned
     */
    @InvalidateCache
    @POST("usermanagement/logout/{guid}/{channel}")
    Call<GenericSuccessResponse> logout(@Path("guid") String guid, @Path("channel") String uuid, @Body LogoutUserRequest request, @Header("Accept-version") String acceptVersion);

    /**
     * Perform the uploading of the avatar
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @param image the image in multipart format
     * @return Call<StatusResponse> The response that returned
     */
    @InvalidateCache
    @Multipart
    @POST("usermanagement/users/image/{guid}/{channel}")
    Call<StatusResponse> uploadAvatar(@Path("guid") String guid, @Path("channel") String uuid, @Part MultipartBody.Part image);

    /**
     * Register the account to the server
     * @param registerAccountRequest the request that is sent to the server
     * @param channel the channel of the user
     * @param version  the version of the deeplink
     * @return Call<RegisterAccountResponse> The response that is returned from the server
     */
    @POST("usermanagement/users/{channel}")
    Call<RegisterAccountResponse> doRegisterAccount(@Body ValidateRegisterUserRequest registerAccountRequest, @Path("channel") String channel, @Header("DeepLink-version") String version);

    /**
     * Checks the services of the user before the deletion of the user data
     * @param guid the guid of the user
     * @param channel the channel of the user
     * @param request the object that contains the data
     * @return Call<ApiDeleteDataResponse> The response with info about the deletion
     */
    @POST("usermanagement/data/delete/{guid}/{channel}")
    Call<ApiDeleteDataResponse> checkServices(@Path("guid") String guid, @Path("channel") String channel, @Body BaseRequest request);

    /**
     * Perform the final deletion of the user data in the server.
     * @param guid the user to be deleted
     * @param channel the channel of the user
     * @param request the object that contains the data
     * @param dataInfo the deletion string info
     * @return Call<ApiDeleteDataResponse> The response with info about the deletion
     */
    @POST("usermanagement/data/delete/{guid}/{channel}")
    Call<ApiDeleteDataResponse> deleteFinalUser(@Path("guid") String guid, @Path("channel") String channel, @Body DeleteUserRequest request, @Header("CheckServicesInfo") String dataInfo);

    /**
     * Validates the keys that the user provided
     * @param url the url to be reached
     * @param request the object that contains the data
     * @param encodedKeys the keys
     * @return Call<ApiVerifyKeysResponse> The response with the validation of the keys
     */
    @POST
    Call<ApiVerifyKeysResponse> verifyPairOfKeys(@Url String url, @Body VerifyKeysRequest request, @Header("Authorization") String encodedKeys);

    /**
     * Informs the given url that the user has logged out.
     *
     * @param url The server full url.
     * @return Call<StatusResponse> Corresponds to Server's Response.
     */
    @GET
    Call<StatusResponse> sseLogout(@Url String url);

    /**
     * Gets the notifications of the user
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @param askFor the flag that determines which notifications are going to be returned
     * @return Call<ApiNotificationsResponse> the Response that contains the data information
     */
    @GET("usermanagement/users/notifications/{guid}/{channel}")
    Call<ApiNotificationsResponse> getNotifications(@Path("guid") String guid, @Path("channel") String uuid, @Query("askFor") String askFor);

    /**
     * Gets the list of YOLO tokens that a user has
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @return Call<ApiYolosResponse> the Response that contains the data information
     */
    @GET("usermanagement/security/yolos/{guid}/{channel}")
    Call<ApiYolosResponse> getYoloTokens(@Path("guid") String guid, @Path("channel") String uuid);

    /**
     * Deletes a YOLO token
     * @param guid the guid of the user
     * @param channel the channel of the user
     * @param request the object that contains the data
     * @return Call<StatusResponse> the Response that contains the data information
     */
    @POST("usermanagement/security/yolos/delete/{guid}/{channel}")
    Call<StatusResponse> deleteYoloToken(@Path("guid") String guid, @Path("channel") String channel, @Body ApiDeleteYoloRequest request);

    /**
     * Deletes all YOLO token
     * @param guid the guid of the user
     * @param channel the channel of the user
     * @return Call<StatusResponse> the Response that contains the data information
     */
    @POST("usermanagement/security/yolos/deleteAll/{guid}/{channel}")
    Call<StatusResponse> deleteAllYoloTokens(@Path("guid") String guid, @Path("channel") String channel);

    /**
     * Deletes a Rlc Token
     * @param guid the guid of the user
     * @param channel the channel of the user
     * @param request the object that contains the data
     * @return Call<StatusResponse> the Response that contains the data information
     */
    @POST("usermanagement/security/rlcs/delete/{guid}/{channel}")
    Call<StatusResponse> deleteRLCToken(@Path("guid") String guid, @Path("channel") String channel, @Body ApiDeleteRLCRequest request);

    /**
     * Revokes a YOLO token
     * @param guid the guid of the user
     * @param channel the channel of the user
     * @param request the object that contains the data
     * @return Call<StatusResponse> the Response that contains the data information
     */
    @POST("usermanagement/security/channel/yolos/revoke/{guid}/{channel}")
    Call<StatusResponse> revokeYoloList(@Path("guid") String guid, @Path("channel") String channel, @Body ApiRevokeChannelRequest request);

    /**
     * Gets the active YOLO list that a user has
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @return Call<ApiActiveYoloListResponse> the Response that contains the data information
     */
    @GET("usermanagement/security/channel/yolos/list/{guid}/{channel}")
    Call<ApiActiveYoloListResponse> getYoloList(@Path("guid") String guid, @Path("channel") String uuid);

    /**
     * Perform the first login flow that leads to YOLO token
     * @param channel the channel of the user
     * @param request the object that contains the data
     * @param rlcTokenInfo the rlc json
     * @return Call<ApiYoloTokenResponse> the Response that contains the data information
     */
    @POST("usermanagement/firestarter/{channel}")
    Call<ApiYoloTokenResponse> firestarterChooseFlow(@Path("channel") String channel, @Body ApiLoginCredentialsRequest request, @Header("RLC-Info") String rlcTokenInfo);

    /**
     * Performs the first login flow that leads to YOLO token, with an accept version.
     * @param channel the channel of the user
     * @param request the object that contains the data
     * @param rlcTokenInfo the rlc json
     * @param acceptVersion the accept version
     * @return Call<ApiYoloTokenResponse> the Response that contains the data information
     */
    @POST("usermanagement/firestarter/{channel}")
    Call<ApiYoloTokenResponse> firestarterChooseFlow(@Path("channel") String channel, @Body ApiLoginCredentialsRequest request, @Header("RLC-Info") String rlcTokenInfo, @Header("Accept-version") String acceptVersion);

    /**
     * Registers the user. Fill the data of the user
     * @param channel the channel of the user
     * @param request the object that contains the data
     * @param deepLinkVersion the version deeplink
     * @return Call<RegisterAccountResponse> the Response that contains the data information
     */
    @POST("usermanagement/users/{channel}")
    Call<RegisterAccountResponse> registerUser(@Path("channel") String channel, @Body RegisterUserRequest request, @Header("DeepLink-version") String deepLinkVersion);

    /**
     * Requests recovery options for the account
     * @param phoneOrEmail the email or phone of the user
     * @param channel the channel of the user
     * @param recoveryCase the recovery case
     * @return Call<RecoverAccountResponse>
     */
    @GET("usermanagement/encryptedUsers/{phoneOrEmail}/{channel}")
    Call<RecoverAccountResponse> getRecoverAccountOptions(@Path("phoneOrEmail") String phoneOrEmail, @Path("channel") String channel, @Query("recoverycase") String recoveryCase);

    /**
     * Performs genericPin Validation.
     *
     * @param validateChannelTicketRequest The request Request.
     * @param channelMode the validation type
     * @param acceptVersion the accept version
     * @return the validate response
     */
    @POST("usermanagement/validate")
    Call<ValidateResponse> genericPINValidation(@Body EncryptedPINRequest validateChannelTicketRequest, @Query("type") String channelMode, @Header("Accept-version") String acceptVersion);

    /**
     * Adds an address for the specific user
     *
     * @param guid The guid of the user
     * @param uuid The channel of the user
     * @param addAddressReuquest The request object (AddressRequest)
     * @return Call<GetAddressesResponse> corresponds to the response from the Server
     */
    @InvalidateCache
    @POST("usermanagement/addresses/{guid}/{channel}")
    Call<GetAddressesResponse> addAddress(@Path("guid") String guid, @Path("channel") String uuid, @Body AddressRequest addAddressReuquest);

    /**
     * Get the addresses of the user
     *
     * @param guid The guid of the user
     * @param uuid The channel of the user
     * @return The addresses of the user
     */
    @Cacheable
    @GET("usermanagement/addresses/{guid}/{channel}")
    Call<GetAddressesResponse> getAddresses(@Path("guid") String guid, @Path("channel") String uuid);

    /**
     * Delete an address of the user
     *
     * @param guid The guid of the user
     * @param uuid The channel of the user
     * @param addressId The id of the address to delete
     * @return status response
     */
    @InvalidateCache
    @POST("usermanagement/addresses/delete/{guid}/{addressId}/{channel}")
    Call<StatusResponse> deleteAddress(@Path("guid") String guid, @Path("addressId") String addressId, @Path("channel") String uuid);

    /**
     * Make an Address Primary.
     *
     * @param guid      the guid of the user
     * @param uuid      The channel of the user
     * @param addressId The id of the address to make primary
     * @return status  corresponds to the response from the server
     */
    @InvalidateCache
    @POST("usermanagement/addresses/primary/{guid}/{addressId}/{channel}")
    Call<StatusResponse> makePrimaryAddress(@Path("guid") String guid, @Path("addressId") String addressId, @Path("channel") String uuid);

    /**
     * Update values of a specific address of the user
     *
     * @param guid The guid of the user
     * @param uuid The channel of the user
     * @param addressId The id of the address to update
     * @param addAddressRequest The new address object to add
     * @return Call<GetAddressesResponse> corresponds to the response from the server
     */
    @InvalidateCache
    @POST("usermanagement/addresses/update/{guid}/{addressId}/{channel}")
    Call<GetAddressesResponse> updateAddress(@Path("guid") String guid, @Path("addressId") String addressId, @Path("channel") String uuid, @Body AddressRequest addAddressRequest);

    /**
     * Get the payment info of the user
     *
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @return the payment info response
     */
    @Cacheable
    @GET("usermanagement/paymentInfo/{guid}/{channel}")
    Call<GetUserPaymentInfoResponse> getUserPaymentInfo(@Path("guid") String guid, @Path("channel") String uuid);

    /**
     * Deletes the cards of the user
     *
     * @param uuid the channel of the user
     * @param request the request object
     * @return the generic success response
     */
    @InvalidateCache
    @POST("usermanagement/paymentInfo/delete/{channel}")
    Call<GenericSuccessResponse> deleteUserCards(@Path("channel") String uuid, @Body DeleteUserCardsRequest request);

    /**
     * Deletes a recurring that the user has
     *
     * @param uuid the channel of the user
     * @param request the request object
     * @return the status response
     */
    @POST("usermanagement/recurring/delete/{channel}")
    Call<StatusResponse> deleteRecurring(@Path("channel") String uuid, @Body UpdateOrDeleteRecurringRequest request);

    /**
     * Updates a recurring that the user has
     *
     * @param uuid the channel of the user
     * @param request the request object
     * @return the status response
     */
    @POST("usermanagement/recurring/update/{channel}")
    Call<StatusResponse> updateRecurring(@Path("channel") String uuid, @Body UpdateOrDeleteRecurringRequest request);

    /**
     * Deletes payment info of the user
     *
     * @param uuid the channel of the user
     * @param request the request object
     * @return the status response
     */
    @InvalidateCache
    @POST("usermanagement/paymentInfo/delete/{channel}")
    Call<StatusResponse> deletePaymentInfo(@Path("channel") String uuid, @Body DeletePaymentInfoRequest request);

    /**
     * Gets the ticket of the user
     *
     * @param guid the guid of the user
     * @param uuid the channel of the user
     * @param request the ticket request object
     * @return the ticket
     */
    @POST("usermanagement/ticket/{guid}/{channel}")
    Call<ValidateResponse> getChannelTicket(@Path("guid") String guid, @Path("channel") String uuid, @Body LogoutUserRequest request);

    /**
     * Adds an asset to the user
     *
     * @param guid The guid of the user
     * @param uuid The channel of the user
     * @param request The request object (ApiAddAssetRequest)
     * @param addAssetInfo the add asset info header
     * @return Call<ApiAddAssetResponse> corresponds to the response from the server
     */
    @POST("usermanagement/addAsset/{guid}/{channel}")
    Call<ApiAddAssetResponse> addAsset(@Path("guid") String guid, @Path("channel") String uuid, @Body ApiAddAssetRequest request, @Header("AddAssetInfo") String addAssetInfo);

    /**
     * Authorize asset request from the user
     *
     * @param authorizeAssetRequest The request Object (AuthorizeAssetRequest)
     * @param guid The guid of the user
     * @param uuid The channel of the user
     * @param appVersion The version of the application
     * @param acceptVersion the accept header version
     * @return Call<AuthorizeAssetResultResponse> corresponds to the response from the server
     */
    @POST("usermanagement/customer/{guid}/{channel}")
    Call<AuthorizeAssetResultResponse> sendAuthorization(@Body AuthorizeAssetRequest authorizeAssetRequest, @Path("guid") String guid, @Path("channel") String uuid, @Header("Version") String appVersion, @Header("Accept-version") String acceptVersion);

    /**
     * Search for the msisdn if it exists in the server
     *
     * @param channelHeader The channel
     * @param phoneNumber The MSISDN
     * @param guid The guid of the user
     * @param versionnumber accept version header
     * @return Call<AuthorizeAssetDetails> corresponds to the response from the Server
     */
    @GET("usermanagement/customer/{channel}")
    Call<AuthorizeAssetDetails> searchAsset(@Path("channel") String channelHeader, @Query("searchTerm1") String phoneNumber, @Query("guid") String guid, @Header("Accept-version") String versionnumber);

    /**
     * Search for an asset with an extra search term
     *
     * @param channelHeader The channel
     * @param phoneNumber The first search term
     * @param extraTerm The second search term
     * @param guid The guid of the user
     * @param appVersion The version of the application
     * @param acceptVersion accept version header
     * @return Call<AuthorizeAssetDetails> corresponds to the response from the Server
     */
    @GET("usermanagement/customer/{channel}")
    Call<AuthorizeAssetDetails> searchExtraTermAsset(@Path("channel") String channelHeader, @Query("searchTerm1") String phoneNumber, @Query("searchTerm2") String extraTerm, @Query("guid") String guid, @Header("Version") String appVersion, @Header("Accept-version") String acceptVersion);

    /**
     * Sends a validation message to the user
     *
     * @param channel the channel
     * @param sendValidationMessageRequest the object with the request
     * @param versionHeader header with the version
     * @param acceptHeader header of accept
     * @param deeplinkversionheader deeplink version header
     * @param token the token of the user
     * @return Call<ValidateResponse> Response corresponds to the response from the Server
     */
    @POST("usermanagement/message/validation/{channel}")
    Call<ValidateResponse> sendValidationMessage(@Path("channel") String channel, @Body SendValidationMessageRequest sendValidationMessageRequest, @Header("Version") String versionHeader, @Header("Accept-version") String acceptHeader, @Header("DeepLink-version") String deeplinkversionheader, @Header("X-Auth-Token") String token);

    /**
     * Gets info about a pending activation code
     *
     * @param code the activation code
     * @param channel the channel
     */
    @GET("usermanagement/registrations/pending/{code}/{channel}")
    Call<ApiActivateCodeResponse> activateCode(@Path("code") String code, @Path("channel") String channel);

    /**
     * Activates code with payload data
     * @param stateToken the state token that is provided before
     * @param authToken the auth token
     * @param guid the guid of the user
     * @param channel channel of the user
     * @param request the request object
     * @return Call<ApiActivationInitDataResponse> response with the activation info
     */
    @POST("usermanagement/registrations/activate/{guid}/{channel}")
    Call<ApiActivationInitDataResponse> activateWithData(@Header("X-State-Token") String stateToken, @Header("X-Auth-Token") String authToken, @Path("guid") String guid, @Path("channel") String channel, @Body ApiActivationCodeDataRequest request);

    /**
     * Resends activation code
     * @param uuid the channel of the user
     * @param request The request object (ApiResendActivationCodeRequest)
     * @return Call<Void> corresponds to the server response
     */
    @POST("usermanagement/registrations/resend/{channel}")
    Call<Void> resendActivationCode(@Path("channel") String uuid, @Body ApiResendActivationCodeRequest request);

    /**
     * Gets an SDP token
     * @param url the url that is called
     * @param sdpRequest the request object
     * @param username the username header
     * @param password the password header
     * @return SingleAttributeResponse corresponds to the Server's Response
     */
    @POST
    Call<ApiSingleAttributeResponse> getSDPToken(@Url String url, @Body ApiLoginViaSdpRequest sdpRequest, @Header("Username") String username, @Header("Password") String password);

    /**
     * Links with the installation id
     * @param url the url that is called
     * @param request the object request
     * @param authHeader the auth header
     * @return status response
     */
    @POST
    Call<StatusResponse> linkWithInstallationId(@Url String url, @Body ApiLinkWithInstallationIdRequest request, @Header("Authorization") String authHeader);

    /**
     * Register the push notification token for the push service to happen
     * @param url the url that is called
     * @param installationId the installation id that has already been generated
     * @param body the request in plain string
     * @param authorizationToken the token that is inserted for the request to be authorized
     * @return status response
     */
    @POST
    Call<StatusResponse> registerPushNotificationToken(@Url String url, @Header("INSTALLATIONID") String installationId, @Body String body, @Header("Authorization") String authorizationToken);

    /**
     * Get a session id
     * @param url the url that is called to get the session id
     * @param getSessionIdRequest the request body that is provided with the data
     * @return say ticket response
     */
    @POST
    Call<SayTicketResponse> getSessionId(@Url String url, @Body GetSessionIdRequest getSessionIdRequest);

    /**
     * QR Login request.
     *
     * @return qrLoginRequestResponse object
     */
    @GET("o/login-service/qr")
    Call<GetLoginQRCodeResponse> getLoginQRCode();

    /**
     * QR polling request.
     *
     * @param pPId              id
     * @param pPLifecycle       lifecycle
     * @param pPState           state
     * @param pPMode            mode
     * @param pPResourceId      resId
     * @param pPCacheAbility    cacheAbility
     * @param code              code
     * @return qrPollingResponse object
     */
    @GET("user-login")
    Call<QRCodePollingResponse> pollUserQRCodeLogin(@Query("p_p_id") String pPId,
                                                    @Query("p_p_lifecycle") int pPLifecycle,
                                                    @Query("p_p_state") String pPState,
                                                    @Query("p_p_mode") String pPMode,
                                                    @Query("p_p_resource_id") String pPResourceId,
                                                    @Query("p_p_cacheability") String pPCacheAbility,
                                                    @Query("key") String code);

    /**
     * Web QR Login request.
     *
     * @param qrWebLoginRequest the request
     * @return qrWebLoginResponse object
     */
    @POST("/o/login-service/qr/get-response")
    Call<WebQrLoginResponse> performQRCodeLogin(@Body QRWebLoginRequest qrWebLoginRequest);

    /**
     * Logs in the user with the guid and a code
     * @param channel the channel of the user
     * @param request the object that contains the data
     * @param accessType the access type
     * @return Call<ApiYoloTokenResponse> the Response that contains the data information
     */
    @POST("usermanagement/ultrastart/{channel}")
    Call<ApiYoloTokenResponse> loginWithGUIDAndCode(@Path("channel") String channel, @Body LoginWithGUIDAndOTPRequest request, @Query("type") String accessType);

    /**
     * Downloads the user information to PDF from the website.
     *
     * @param guid the guid of the user
     * @param channel the channel of the user
     * @return Call<ApiDownloadPDFResponse> the object if a valid object
     */
    @GET("usermanagement/data/download/{guid}/{channel}?type=pdf ")
    @Headers("Accept: application/json" )
    Call<ApiDownloadPDFResponse> downloadUserData(@Path("guid") String guid, @Path("channel") String channel);

    /**
     * Sets the consent of the user.
     *
     * @param guid the guid of the user
     * @param channel the channel of the user
     * @param setConsentRequest The request Object (SetConsentRequest)
     * @return the status response
     */
    @InvalidateCache
    @POST("usermanagement/customer/consent/{guid}/{channel}")
    Call<StatusResponse> setUsersConsent(@Path("guid") String guid, @Path("channel") String channel, @Body SetConsentRequest setConsentRequest);

    /**
     * Sets up the counter for skipping the recovery data.
     *
     * @param guid the guid of the user
     * @param channel the channel of the user
     * @return the status response
     */
    @GET("usermanagement/users/data/skip/{guid}/{channel}")
    Call<StatusResponse> setUpCounterRecoveryData(@Path("guid") String guid, @Path("channel") String channel);

    /**
     * Sets a new nickname (label).
     *
     * @param guid the guid of the user
     * @param channel the channel of the user
     * @param apiChangeLabelRequest the request object
     * @return the status response
     */
    @POST("usermanagement/customer/label/{guid}/{channel}")
    Call<StatusResponse> setNewNickname(@Path("guid") String guid, @Path("channel") String channel, @Body ApiChangeLabelRequest apiChangeLabelRequest);
}
