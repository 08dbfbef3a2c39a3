/*
 * A process-wide singleton that opens the email one-time-code screen and then checks the code that
 * screen submits. openForEmailValidation stores the validation callback, the verify flag and the
 * product on the shared instance, and passes the email, user and case to OTPActivity as a JSON
 * extra. When the code comes back through the PhoneValidationExecutor methods,
 * authenticationService validates it and both the per-call callback and the stored callback
 * receive the result. getInstance must run first, because it supplies the Context used to start
 * activities and injects authenticationService.
 */
package gr.dorvovik.id.sdk.core.service;

import android.content.Context;
import android.content.Intent;

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse;
import gr.dorvovik.id.sdk.core.di.DIProvider;
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType;
import gr.dorvovik.id.sdk.core.enumeration.PendingActionsEnum;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput;
import gr.dorvovik.id.sdk.core.models.NotificationsModel;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPActivity;
import gr.dorvovik.id.sdk.ui.common.validation.phone.PhoneValidationExecutor;
import gr.dorvovik.id.sdk.ui.util.JsonUtils;

import java.lang.ref.WeakReference;

public class ValidationService implements PhoneValidationExecutor {
  /**
   * Created eagerly and shared by every caller, so the stored callback, product and context are
   * whatever the last caller set.
   */
  private static final ValidationService instance = new ValidationService();

  private static boolean initialized;
  private String product;
  private boolean verify;
  private ValidationCallback validationCallback;
  AuthenticationService authenticationService;
  /**
   * Held weakly so the singleton does not keep an Activity alive; context.get() can return null
   * once that Context has been collected.
   */
  private WeakReference<Context> context;

  private ValidationService() {
  }

  /**
   * Each call replaces the stored context with the one given; injection runs whenever initialized
   * is false.
   */
  public static ValidationService getInstance(Context context) {
    instance.context = new WeakReference<>(context);
    if (!initialized) {
      LoggingHelper.d("The sign in instance, is not initialized. Injecting now the fields.");
      DIProvider.getComponent(context).inject(instance);
    }
    return instance;
  }

  public void getPendingActions(RequestCallback<NotificationsModel> callback) {
    String askFor = PendingActionsEnum.PendingActions.getAskFor();
    authenticationService.getNotifications(askFor, callback);
  }

  /**
   * The case chosen is EMAIL_VALIDATION_CASE_EXISTING when isChange is false and
   * EMAIL_VALIDATION_CASE_NEW otherwise; both constants come from PhoneValidationExecutor.
   */
  public void openForEmailValidation(boolean isChange, User user, String email, boolean verify, String product,
                                     ValidationCallback validationCallback) {
    this.validationCallback = validationCallback;
    this.verify = verify;
    this.product = product;
    Intent intent = new Intent(context.get(), OTPActivity.class);
    OTPActivity.OTPPage page = new OTPActivity.OTPPage();
    int validationCase = EMAIL_VALIDATION_CASE_NEW;
    if (isChange) {
      validationCase = EMAIL_VALIDATION_CASE_NEW;
    } else {
      validationCase = EMAIL_VALIDATION_CASE_EXISTING;
    }
    page.setValidationEmail(email);
    page.setValidationCase(validationCase);
    page.setUser(user);
    page.setVerify(verify);
    page.setProduct(product);
    // The page is serialized to JSON under the "OTP_PAGE" key, so OTPActivity must read that same
    // key.
    String jsonStr = JsonUtils.convertJsonObjectToString(page);
    intent.putExtra("OTP_PAGE", jsonStr);
    context.get().startActivity(intent);
  }

  /**
   * This longer overload drops the authorization input, hashes, response and process type, and
   * forwards only the remaining fields to the shorter overload.
   */
  @Override
  public void validatePhoneCode(AuthorizeFormInput input, String signUpHash, String hashAddId,
                                ApiAddAssetResponse response, AuthorizationProcessType processType,
                                String phone, String msisdn, String email, String code, User
                                          loggedInUser, int validationCase,
                                boolean emailValidation, final RequestCallback callback) {
    validatePhoneCode(phone, msisdn, email, code, loggedInUser, validationCase, emailValidation, callback);
  }

  /**
   * Only the email and code reach the backend, through validateEmailForNeo. Without an injected
   * authenticationService it logs and returns without calling either callback.
   */
  @Override
  public void validatePhoneCode(String phone, String msisdn, String email, String code, User loggedInUser,
                                int validationCase, boolean emailValidation, final RequestCallback callback) {
    LoggingHelper.i("The case is: validate Email");
    if (authenticationService == null) {
      LoggingHelper.i("authenticationService == null");
      return;
    }

    authenticationService.validateEmailForNeo(email, code, new RequestCallback<ValidationMessage>() {
      @Override
      public void onError(RequestFailedException error) {
        LoggingHelper.e("Error while email Validation", error);
        callback.onError(error);
        // Both the per-call callback and the stored ValidationCallback are told; the stored one
        // only when openForEmailValidation set one (the recovery-data codes open the screen without).
        if (validationCallback != null) validationCallback.onError(error);
      }

      @Override
      public void onSuccess(ValidationMessage response) {
        LoggingHelper.i("Success with email validation.");
        // A null response is reported neither as a success nor as an error, so callers hear
        // nothing in that case.
        if (response != null) {
          callback.onSuccess(response);
          if (validationCallback != null) validationCallback.onSuccess();
        }
      }
    });
  }

  /**
   * Result interface for openForEmailValidation; its onSuccess carries no data, unlike the
   * per-call RequestCallback, which receives the ValidationMessage.
   */
  public interface ValidationCallback {
    void onSuccess();

    void onError(RequestFailedException error);
  }
}
