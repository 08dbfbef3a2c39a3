/*
 * Holds one shared UserDetails for the whole process, which receives its UserService the first
 * time getInstance is given a context. Phone-code checks from the details screen go through either
 * validatePhoneCode overload. Both end in one UserService call that passes the callback straight
 * through. onCancel forwards to whichever ChangeUserDetailsCallback was set last.
 */
package gr.dorvovik.id.sdk.core.flow.user;

import android.content.Context;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse;
import gr.dorvovik.id.sdk.core.di.DIProvider;
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType;
import gr.dorvovik.id.sdk.core.flow.GenericFlow;
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;
import gr.dorvovik.id.sdk.ui.common.validation.phone.PhoneValidationExecutor;
import gr.dorvovik.id.sdk.ui.flow.details.ChangeUserDetailsCallback;

/**
 * Flow of the signed-in user's details. It validates the code sent when the user changes the
 * phone number, and tells the host when the user leaves the details screen.
 */
public class UserDetails extends GenericFlow implements PhoneValidationExecutor {

    private static final UserDetails instance = new UserDetails();
    /**
     * Guards the one-time injection. It turns true only after a non-null context has been used, so
     * calls with a null context before that return the instance with userService still null.
     */
    private static boolean initialized = false;

    @Inject
    UserService userService;

    /**
     * Only one callback is held: setting a new one replaces the previous one. Null is allowed, and
     * then onCancel only logs.
     */
    private ChangeUserDetailsCallback changeUserDetailsCallback;

    private UserDetails() {
    }

    /**
     * The fields are injected on the first call that has a context.
     */
    public static UserDetails getInstance(Context context) {
        if (!initialized && context != null) {
            DIProvider.getComponent(context).inject(instance);
            initialized = true;
        }
        return instance;
    }

    public void setChangeUserDetailsCallback(ChangeUserDetailsCallback changeUserDetailsCallback) {
        this.changeUserDetailsCallback = changeUserDetailsCallback;
    }

    public void onCancel() {
        LoggingHelper.i("The user left the user details screen");
        if (changeUserDetailsCallback != null) {
            changeUserDetailsCallback.onCancel();
        }
    }

    /**
     * Checks the code sent to the new phone number.
     */
    @Override
    public void validatePhoneCode(String username, String guid, String phoneNumber, String phoneCode, User user,
                                  int validationCase, boolean isFirstSim, RequestCallback callback) {
        LoggingHelper.i("Validate the code for the changed phone number");
        // The third argument is always false here, and its meaning is defined in UserService. The
        // outcome arrives through callback, not as a return value.
        userService.validatePhoneCodeForChangeRecoverPhone(phoneNumber, phoneCode, false, callback);
    }

    @Override
    public void validatePhoneCode(AuthorizeFormInput authorizeFormInput, String flow, String scope, ApiAddAssetResponse service,
                                  AuthorizationProcessType type, String username, String guid, String phoneNumber,
                                  String phoneCode, User user, int validationCase, boolean isFirstSim, RequestCallback callback) {
        // Delegates to the shorter overload, so any change made there also applies to calls that
        // come with an authorization form.
        validatePhoneCode(username, guid, phoneNumber, phoneCode, user, validationCase, isFirstSim, callback);
    }
}
