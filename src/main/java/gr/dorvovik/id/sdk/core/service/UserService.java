/*
 * Wraps BackendAdapter calls for the signed-in user's account, covering profile, password,
 * recovery options, consents, avatar, tokens and account deletion, and mostly passes callbacks
 * straight through. It keeps a cached User in UserSingleton: getUser(callback) serves from that
 * cache and fills it on a successful fetch, while changeUserDetail, uploadAvatar and logout clear
 * it so that a later getUser reaches the backend again. SystemService supplies the stored yolo
 * token and session data; getChannelToken reads the token's ticket, and logout deletes both the
 * token and the session info once the backend confirms. A few methods build request objects or
 * open account screens instead of calling the backend directly.
 */
package gr.dorvovik.id.sdk.core.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiAssetListModel;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiDeleteRLCRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiDeleteYoloRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLinkWithInstallationIdRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiRevokeChannelRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.BaseRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.DeleteUserRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.PasswordValidationCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.SetConsentRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.request.VerifyKeysRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiDeleteDataResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiDownloadPDFResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiRLCResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiYolosResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ChangePasswordResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData;
import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ValidateResponse;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.LoginSingleton;
import gr.dorvovik.id.sdk.core.flow.UserSingleton;
import gr.dorvovik.id.sdk.core.models.ActiveYoloListResponse;
import gr.dorvovik.id.sdk.core.models.ChangePassword;
import gr.dorvovik.id.sdk.core.models.ContractModel;
import gr.dorvovik.id.sdk.core.models.CreditCard;
import gr.dorvovik.id.sdk.core.models.GenericResponse;
import gr.dorvovik.id.sdk.core.models.SetConsent;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.core.models.VerifyKeysModel;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.models.v3models.CRMParty;
import gr.dorvovik.id.sdk.core.util.CollectionUtils;
import gr.dorvovik.id.sdk.core.util.ConnectionUtils;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.component.user.AvatarCropHelper;
import gr.dorvovik.id.sdk.ui.flow.details.ChangeUserDetailsActivity;
import gr.dorvovik.id.sdk.ui.flow.pass.ChangeUserPasswordActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;

import timber.log.Timber;

public class UserService {

  /**
   * Set once through the constructor; getChannelToken is the only method that checks either of
   * these two fields for null, and the others call through directly.
   */
  private BackendAdapter backendAdapter;
  private SystemService systemService;

  public UserService(BackendAdapter backendAdapter, SystemService systemService) {

    this.backendAdapter = backendAdapter;
    this.systemService = systemService;
  }

  /**
   * Setting inJustDecodeBounds makes decodeFile fill in outHeight and outWidth from the image
   * header without decoding pixels; the sizes are only logged and nothing is returned.
   */
  private void getSizes(File file) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    int imageHeight = options.outHeight;
    int imageWidth = options.outWidth;
    Timber.d("H:" + imageHeight + ", W:" + imageWidth);
  }

  /**
   * The content string goes to the adapter as is; no encoding or validation happens here.
   */
  public void changePassword(String content, RequestCallback<ChangePassword> callback) {


    backendAdapter.changePassword(content, callback);
  }

  /**
   * The adapter takes these values in the order password, email, phone, the reverse of this
   * method's parameters, so they are reordered here; keep both signatures in mind when changing
   * either one.
   */
  public void changeRecoverOptions(String phone, String email, String password, RequestCallback<User> callback) {


    backendAdapter.changeRecoverOptions(password, email, phone, callback);
  }

  /**
   * Clearing the cache first means a getUser(callback) made after this call goes to the backend
   * instead of returning the old details; the cache is not refilled here, even on success.
   */
  public synchronized void changeUserDetail(User user, String password, RequestCallback<User> callback) {
    //Clearing current user and then updating
    UserSingleton.getInstance().setUser(null);
    backendAdapter.changeUserDetails(user, password, callback);
  }

  public void changeUsersPassword(String currentPwd, String newPwd,
                                  RequestCallback<ChangePasswordResponse> callback) {
    backendAdapter.changeUsersPassword(currentPwd, newPwd, callback);
  }

  public void deleteAllYoloTokens(RequestCallback<StatusResponse> callback) {
    backendAdapter.deleteAllYoloTokens(callback);
  }

  /**
   * The password travels twice, once inside the DeleteUserRequest body and once as a separate
   * argument next to the username; the request object itself carries no username.
   */
  public void deleteFinalUser(RequestCallback<ApiDeleteDataResponse> callback, final String username,
                              final String password) {
    DeleteUserRequest request = new DeleteUserRequest();
    request.setPassword(password);
    backendAdapter.deleteFinalUser(callback, request, username, password);
  }

  public void deleteRLCToken(ApiDeleteRLCRequest request, RequestCallback<StatusResponse> callback) {
    backendAdapter.deleteRLCToken(request, callback);
  }

  /**
   * Sends a bare BaseRequest with nothing set on it; the result arrives as an
   * ApiDeleteDataResponse.
   */
  public void deleteUserAvailability(RequestCallback<ApiDeleteDataResponse> callback) {
    BaseRequest deleteDataRequest = new BaseRequest();
    backendAdapter.deleteUserAvailability(callback, deleteDataRequest);
  }

  public void deleteUserCards(ArrayList<CreditCard> userCards, boolean success,
                              RequestCallback<GenericResponse> callback) {
    backendAdapter.deleteUserCards(userCards, success, callback);
  }

  public void deleteYoloToken(ApiDeleteYoloRequest request, RequestCallback<StatusResponse> callback) {
    backendAdapter.deleteYoloToken(request, callback);
  }

  public void downloadUserData(RequestCallback<ApiDownloadPDFResponse> callback) {
    backendAdapter.downloadUserData(callback);
  }

  /**
   * When the adapter, the system service or the stored yolo token is missing, this fails at once
   * with GENERIC_ERROR, so the caller gets an error instead of a NullPointerException. Otherwise
   * the token's ticket, not its yoloToken string, is sent with the channel id.
   */
  public void getChannelToken(String cid, RequestCallback<ValidationMessage> callback) {
    if ((backendAdapter == null)
    || (systemService == null) || (systemService.getYoloToken() == null)
    ) {
      callback.onError(new RequestFailedException(RequestFailedException.Reason.GENERIC_ERROR));
      return;
    }
    String yoloToken = systemService.getYoloToken().getTicket();
    backendAdapter.getChannelTicket(yoloToken, cid, callback);
  }

  public void getRLCTokens(RequestCallback<ApiRLCResponse> callback) {
    backendAdapter.getRLCTokens(callback);
  }

  /**
   * Returns the cached UserSingleton user synchronously when one is present. Only on a cache miss
   * does it ask the backend, and it stores the result before forwarding it so later calls are
   * served from memory. Errors are forwarded without touching the cache. The lock covers only the
   * check and the dispatch, not the asynchronous reply, so two calls made before the first reply
   * arrives each start a fetch.
   */
  public synchronized void getUser(final RequestCallback<User> callback) {
    if (UserSingleton.getInstance().getUser() != null ) {
      callback.onSuccess(UserSingleton.getInstance().getUser());
      return;
    }
    backendAdapter.getUser(new RequestCallback<User>() {
      @Override
      public void onError(RequestFailedException error) {
        callback.onError(error);
      }

      @Override
      public void onSuccess(User response) {
       UserSingleton.getInstance().setUser(response);
        callback.onSuccess(response);
      }
    });
  }

  public void getYoloList(RequestCallback<ActiveYoloListResponse> callback) {
    backendAdapter.getYoloList(callback);
  }

  /**
   * Delegates to SystemService on every call with no local copy, so hasYOLO reads the token twice.
   */
  public YoloToken getYoloToken() {
    return systemService.getYoloToken();
  }

  /**
   * Unlike the other wrappers, this one returns the Retrofit Call, which lets the caller cancel
   * the request.
   */
  public Call<ApiYolosResponse> getYolos(RequestCallback<ApiYolosResponse> callback) {
    return backendAdapter.getYolos(callback);
  }

  /**
   * True only when a token object is stored and its yoloToken string is not empty according to
   * StringUtils.isEmpty; a stored token with an empty string counts as no YOLO.
   */
  public boolean hasYOLO() {
    return ((getYoloToken() != null) && !StringUtils.isEmpty(getYoloToken().getYoloToken()));
  }

  public void linkWithInstallationId(Context context, ArrayList<ContractModel> selectedContracts,
                                     RequestCallback<StatusResponse> callback) {
    ApiLinkWithInstallationIdRequest request = new ApiLinkWithInstallationIdRequest();
    // The network type is sampled once, when the request is built: a cellular connection gives
    // "3g", and any other result of the check gives "wifi".
    request.setNetworkUsed(ConnectionUtils.isConnectedViaCellularNetwork(context) ? "3g" : "wifi");
    // A null or empty contract list is accepted, and the request is then sent with its initial
    // asset list. Each selected contract becomes one ApiAssetListModel, so three contracts add
    // three assets.
    if (CollectionUtils.isNotEmpty(selectedContracts)) {

      for (ContractModel selectedContract : selectedContracts) {
        request.getAssetsList().add(new ApiAssetListModel(selectedContract));
      }
    }

    backendAdapter.linkWithInstallationId(request, callback);
  }

  /**
   * Local state is cleared only after the backend confirms. The yolo token and session info are
   * deleted before the caller's onSuccess runs, while the cached user is cleared and the logout
   * flag is set only after it returns. On error, nothing local is removed.
   */
  public void logout(final RequestCallback<Void> callback) {
    backendAdapter.logout(new RequestCallback<Void>() {
      @Override public void onError(RequestFailedException error) {
        callback.onError(error);
      }

      @Override public void onSuccess(Void response) {
        systemService.deleteYoloToken();
        systemService.deleteSessionInfo();
        callback.onSuccess(response);
        UserSingleton.getInstance().setUser(null);
        LoginSingleton.getInstance().setComesFromLogout(true);
      }
    });
  }

  public void openChangePassword(Activity activity, RequestCallback<ChangePassword> callback) {
    LoggingHelper.d("openChangePassword");
    // Starts the password screen without asking for a result, unlike
    // openChangeUserDetailsActivity.
    Intent intent = new Intent(activity, ChangeUserPasswordActivity.class);
    activity.startActivity(intent);
  }

  public void openChangeUserDetailsActivity(Activity activity, int requestCode) {
    LoggingHelper.d("openChangeUserDetailsActivity");
    Intent intent = new Intent(activity, ChangeUserDetailsActivity.class);
    // The caller's requestCode comes back in its onActivityResult when the details screen
    // finishes.
    activity.startActivityForResult(intent, requestCode);
  }

  public void registerPushNotification(String pushMessageToken, RequestCallback<StatusResponse> callback) {

    backendAdapter.registerPushNotification(pushMessageToken, callback);
  }

  public void renamePhone(String countryCode, String new_phone, RequestCallback<GenericResponse> callback) {

    // Maps to the adapter's changeRecoverPhone and keeps the country code and number in the same
    // order.
    backendAdapter.changeRecoverPhone(countryCode, new_phone, callback);
  }

  public void revokeYoloList(ApiRevokeChannelRequest request, RequestCallback<StatusResponse> callback) {
    backendAdapter.revokeYoloList(request, callback);
  }

  public void saveTicket(String ticket) {

    // Only stores the ticket through SystemService; no backend call is made.
    systemService.saveTicket(ticket);
  }

  public void sendValidationMessageForChangeEmail(String email, String email_confirmation,
                                                  RequestCallback<ValidationMessage> callback) {
    // The adapter receives the confirmation first and the email second, the reverse of this
    // method's parameters.
    backendAdapter.sendValidationMessageForChangeEmail(email_confirmation, email, callback);
  }

  public void sendValidationMessageForChangePhone(String original_phone, String new_phone, RequestCallback<ValidationMessage> callback) {
    // The arguments are swapped here as well: the new phone is passed before the original one.
    backendAdapter.sendValidationMessageForChangePhone(new_phone, original_phone, callback);
  }

  public void sendValidationMessageForDeviceAuthorization(String phone, RequestCallback<ValidationMessage> callback) {
    backendAdapter.sendValidationMessageForDeviceAuthorization(phone, callback);
  }

  public void sendValidationMessageForRecoveryData(String email, String email_confirmation,
                                                   RequestCallback<ValidationMessage> callback) {
    backendAdapter.sendValidationMessageForRecoveryData(email, email_confirmation, callback);
  }

  public void setUpCounterRecoveryData(RequestCallback<StatusResponse> callback) {
    backendAdapter.setUpCounterRecoveryData(callback);
  }

  /**
   * Collects the ucmId of every CRMParty across all service entries into one fresh list; for
   * example, two services holding two parties and one party give three ids. The six consent flags
   * all come from the single crmParty argument, looked up by the key names below.
   */
  public void setUsersConsent(ServicesData servicesData, CRMParty crmParty, RequestCallback<SetConsent> callback) {
    SetConsentRequest request = new SetConsentRequest();

    request.setUcmIds(new ArrayList<>());
    for (Map.Entry<String, ArrayList<CRMParty>> crmPartyEntry : servicesData.getServicesInfo().entrySet()) {
      for (CRMParty eachCrmParty : crmPartyEntry.getValue()) {
        request.getUcmIds().add(eachCrmParty.getUcmId());
      }
    }
    request.setHasPostConsent(crmParty.getConsentValue("hasPostConsent"));
    request.setEligible(crmParty.getConsentValue("isEligible"));
    request.setProfilePreservation(crmParty.getConsentValue("ProfilePreservation"));
    request.setPersonalizedService(crmParty.getConsentValue("PersonalizedService"));
    request.setPersonalizedAdvertisement(crmParty.getConsentValue("PersonalizedAdvertisement"));
    request.setPersonalDataProcessing(crmParty.getConsentValue("PersonalDataProcessing"));

    backendAdapter.setUsersConsent(request, callback);
  }

  public synchronized void uploadAvatar(String avatarUri, Context context,
                                        final RequestCallback<StatusResponse> callback) {
    // Shrinks the chosen image first; if reduceSize returns null, the call fails with
    // TOO_LARGE_AVATAR before the cache is cleared or anything is sent.
    File file = AvatarCropHelper.INSTANCE.reduceSize(context, avatarUri);
    if (file == null) {
      callback.onError(new RequestFailedException(RequestFailedException.Reason.TOO_LARGE_AVATAR));
    } else {
         //Reset user
         UserSingleton.getInstance().setUser(null);
        // A file that was returned but does not exist is also reported as TOO_LARGE_AVATAR, and by
        // then the cached user has already been cleared.
        if (file.exists()) {
          backendAdapter.uploadAvatar(file, new RequestCallback<StatusResponse>() {
            @Override
            public void onError(RequestFailedException error) {
              callback.onError(error);
            }

            @Override
            public void onSuccess(StatusResponse response) {
              // A normal response whose code equals TOO_LARGE_AVATAR's responseCode is turned into
              // an error, so callers handle an oversized image the same way on every path.
              if (response.getResponseCode() == RequestFailedException.Reason.TOO_LARGE_AVATAR.responseCode) {
                callback.onError(new RequestFailedException(RequestFailedException.Reason.TOO_LARGE_AVATAR));
              } else {
                callback.onSuccess(response);
              }
            }

          });
        } else {
          callback.onError(new RequestFailedException(RequestFailedException.Reason.TOO_LARGE_AVATAR));
        }

    }
  }

  public void validatePasswordForCredentials(RequestCallback<ValidateResponse> callback, String username,
                                             String password) {
    // Wraps the username and password in one request body; note that the adapter takes the
    // callback as its first argument.
    PasswordValidationCredentialsRequest passwordValidationCredentialsRequest = new PasswordValidationCredentialsRequest();
    passwordValidationCredentialsRequest.setPassword(password);
    passwordValidationCredentialsRequest.setUsername(username);
    backendAdapter.validatePasswordCredentials(callback, passwordValidationCredentialsRequest);
  }

  public void validatePhoneCodeForChangeRecoverPhone(String new_phone, String msisdn, boolean countryCode,
                                                     RequestCallback<ValidationMessage> callback) {
    backendAdapter.validatePhoneCodeForChangeRecoverPhone(new_phone, msisdn, countryCode, callback);
  }

  public void validatePhoneCodeForDeviceAuthorization(String phone, String msisdn,
                                                      RequestCallback<ValidationMessage> callback) {
    backendAdapter.validatePhoneCodeForDeviceAuthorization(phone, msisdn, callback);
  }

  public void validatePhoneOrEmailForRecoveryData(String email, String msisdn,
                                                  RequestCallback<ValidationMessage> callback) {
    backendAdapter.validatePhoneOrEmailForRecoveryData(email, msisdn, callback);
  }

  public void verifyPairOfKeys(String otp, RequestCallback<VerifyKeysModel> callback) {
    VerifyKeysRequest request = new VerifyKeysRequest();
    // The one-time code is sent twice, as the request's ticket and as a separate argument to the
    // adapter.
    request.setTicket(otp);
    backendAdapter.verifyPairOfKeys(request, otp, callback);
  }

  /**
   * Unlike getUser(callback), this overload bypasses the UserSingleton cache and leaves it
   * untouched; forceQuery is passed to the adapter unchanged.
   */
  public void getUser(boolean forceQuery, RequestCallback<User> callback) {
    backendAdapter.getUser(forceQuery, callback);
  }
}
