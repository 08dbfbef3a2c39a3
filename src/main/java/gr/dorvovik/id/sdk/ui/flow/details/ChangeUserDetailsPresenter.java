/*
 * Presenter behind the user details screen. Callers set the user, the sign-in mode, the
 * next-consent flag and the services data; loadUser then shows a user and enables the change
 * actions. onSubmit sends the edited details through UserService and publishes the updated user to
 * UserSingleton and to the update listeners, and closeSuccessUpdate may close the screen
 * afterwards. onClose ends the screen either by finishing the sign-in or by cancelling the user
 * details flow.
 */
package gr.dorvovik.id.sdk.ui.flow.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.UpdateCallbackHandler;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData;
import gr.dorvovik.id.sdk.core.enumeration.PasswordValidationFlowType;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.UserSingleton;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.flow.user.UserDetails;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.core.util.BooleanUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;
import gr.dorvovik.id.sdk.ui.flow.pass.ChangePasswordActivity;

/**
 * Presenter for editing the signed-in user's details: names and recovery data are saved here,
 * email and username changes go through a password check first. When the screen is part of the
 * login, closing it finishes the login. serviceIsRunning guards against a second save.
 */
public class ChangeUserDetailsPresenter extends BasePresenter<ChangeUserDetailsView> {

    private final UserService userService;
    private final SDKConfiguration sdkConfiguration;
    /**
     * The user shown on screen. loadUser and a successful onSubmit replace it, and onClose hands
     * it to SignIn as it is.
     */
    private User user;
    private boolean sendSignInCallback;
    private boolean showNextConsent;
    private ServicesData servicesData;
    /**
     * True from the start of onSubmit until its request answers, whether with success or an error.
     */
    private boolean serviceIsRunning;

    public ChangeUserDetailsPresenter(UserService userService, SDKConfiguration sdkConfiguration) {
        this.userService = userService;
        this.sdkConfiguration = sdkConfiguration;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setSendSignInCallback(boolean sendSignInCallback) {
        this.sendSignInCallback = sendSignInCallback;
    }

    public void setShowNextConsent(boolean showNextConsent) {
        this.showNextConsent = showNextConsent;
    }

    public void setServicesData(ServicesData servicesData) {
        this.servicesData = servicesData;
    }

    /**
     * Shows the given user, or fetches the current one when none was given.
     */
    public void loadUser() {
        // A user set beforehand is shown without a request.
        if (user != null) {
            showUser(user);
            return;
        }
        getView().showLoading();
        userService.getUser(true, new RequestCallback<User>() {
            @Override
            public void onSuccess(User loadedUser) {
                getView().hideLoading();
                user = loadedUser;
                // A null answer leaves the screen without a user.
                if (loadedUser != null) {
                    showUser(loadedUser);
                }
            }

            @Override
            public void onError(RequestFailedException e) {
                getView().hideLoading();
                showError(e);
            }
        });
    }

    private void showUser(User user) {
        getView().setUser(user);
        // Email, phone and password changes are always offered. A recovery change is enabled only
        // when the user already has that value; for example, an empty recover phone leaves its
        // change disabled.
        getView().showChangeEmailEnabled(true);
        getView().showChangePhoneEnabled(true);
        getView().showChangePasswordEnabled(true);
        getView().showChangeRecoverEmailEnabled(StringUtils.isNotNullOrEmpty(user.getRecoverEmail()));
        getView().showChangeRecoverPhoneEnabled(StringUtils.isNotNullOrEmpty(user.getRecoverPhone()));
    }

    /**
     * Save is possible only with both names filled in.
     */
    public void onInputChanged(String firstName, String lastName, String email, String mobile, String recoveryData) {
        // For example, ("Ana", "") disables the button whatever the other fields hold.
        getView().showSubmitButtonEnabled(StringUtils.isNotNullOrEmpty(firstName) && StringUtils.isNotNullOrEmpty(lastName));
    }

    /**
     * The signed-in user changes the password with the current one; the details screen reloads the
     * user when the change screen returns RESULT_OK.
     */
    public void changePassword(Activity activity) {
        // The result comes back to the given activity under
        // ChangeUserDetailsActivity.CHANGE_PASSWORD_REQUEST_CODE.
        activity.startActivityForResult(new Intent(activity, ChangePasswordActivity.class), ChangeUserDetailsActivity.CHANGE_PASSWORD_REQUEST_CODE);
    }

    public void changePasswordValidation(PasswordValidationFlowType passwordValidationFlowType, User user) {
        // Only forwards the flow type and user to the view, which runs the check.
        getView().showPasswordValidation(passwordValidationFlowType, user);
    }

    public void onSubmit(final User userToUpdate, final Context context) {
        // A second tap while a save is running returns here with no request and no change to
        // loading.
        if (serviceIsRunning) {
            return;
        }
        serviceIsRunning = true;
        getView().showLoading();
        userService.changeUserDetail(userToUpdate, null, new RequestCallback<User>() {
            @Override
            public void onSuccess(User updatedUser) {
                // The flag is cleared first in both callbacks, so a view call that throws cannot
                // leave saving blocked.
                serviceIsRunning = false;
                getView().hideLoading();
                // A null answer still counts as success: the message shows, but the stored user
                // and the shared copies keep their old values.
                if (updatedUser != null) {
                    user = updatedUser;
                    // The singleton and the update listeners learn of the new user only here,
                    // after the server has accepted it.
                    UserSingleton.getInstance().setUser(updatedUser);
                    UpdateCallbackHandler.triggerUserUpdate(updatedUser);
                }
                getView().showSuccessUpdate(R.string.change_user_details_success);
            }

            @Override
            public void onError(RequestFailedException e) {
                serviceIsRunning = false;
                getView().hideLoading();
                showError(e);
            }
        });
    }

    /**
     * The configuration decides whether the screen closes after a successful save.
     */
    public void closeSuccessUpdate(Context context) {
        if (BooleanUtils.isTrue(sdkConfiguration.getCloseUserDetailsUpdateAfterSuccess())) {
            // Otherwise nothing happens and the screen stays open.
            getView().close();
        }
    }

    /**
     * Inside the login the login is finished with the shown user; outside it the user details
     * flow hears the cancel.
     */
    public void onClose(Context context) {
        if (sendSignInCallback) {
            SignIn.getInstance(context).onFinishSuccessLogin(user);
        } else {
            UserDetails.getInstance(context).onCancel();
        }
    }

    public void backPressed(Activity activity) {
        // Back is treated as closing the screen, with the same sign-in or cancel outcome.
        onClose(activity);
    }
}
