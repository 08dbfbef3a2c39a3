/*
 * Declares the contract for submitting a verification code under one of twelve numbered cases,
 * with the outcome delivered through a RequestCallback typed by T rather than returned. Callers
 * pass one of the constants below as validationCase to either overload. The first overload carries
 * recovery-asset data. The second carries authorization-form, device and escrow data.
 */
package gr.dorvovik.id.sdk.ui.common.validation.phone;

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse;
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType;
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput;
import gr.dorvovik.id.sdk.core.models.User;

public interface PhoneValidationExecutor<T> {

    /**
     * Case codes run from 1 to 12 with no gaps or repeats, so each value selects exactly one flow;
     * codes 6, 7 and 9 are email cases even though they share this interface.
     */
    int PHONE_VALIDATION_CASE__SIGN_IN = 1;
    int PHONE_VALIDATION_CASE__RECOVER = 2;
    int PHONE_VALIDATION_CASE__REGISTER = 3;

    int PHONE_VALIDATION_CASE__NEW_AUTHORIZATION     = 4;
    int PHONE_VALIDATION_CASE_CHANGE_PHONE     = 5;

    int EMAIL_VALIDATION_CASE_NEW = 6;
    int EMAIL_VALIDATION_CASE_EXISTING = 7;
    int PHONE_VALIDATION_CASE_RECOVERY = 8;
    int EMAIL_VALIDATION_CASE_RECOVERY = 9;


    int DEVICE_AUTHORIZATION_PIN_VALIDATION = 10;
    int DEVICE_AUTHORIZATION_FINGERPRINT_VALIDATION = 11;


    int USER_ACTIVATION = 12;

    /**
     * Overload for flows keyed by a recovery asset: the asset id and value, the entered code and
     * an actions string travel together with the user and the case code; sendSMS is passed through
     * as given.
     */
    void validatePhoneCode(String recoveryAssetId,
                           String recoveryAssetValue,
                           String code,
                           String actions,
                           User user,
                           int validationCase,
                           boolean sendSMS,
                           RequestCallback<T> internalPhoneRecoverRequestCallback);

    /**
     * Overload for authorization flows: besides the code fields, it carries the form input,
     * tokens, device address, add-asset response, process type, transaction, escrow and recovery
     * codes and fingerprint data, all handed over in one call with the case code.
     */
    void validatePhoneCode(AuthorizeFormInput formInput,
                           String authorizingToken,
                           String deviceMacAddress,
                           ApiAddAssetResponse addAssetResponse,
                           AuthorizationProcessType authType,
                           String transactionId,
                           String escrowCode,
                           String recoveryCode,
                           String fingerprintData,
                           User user,
                           int validationCase,
                           boolean sendSMS,
                           RequestCallback<T> requestCallback);

}
