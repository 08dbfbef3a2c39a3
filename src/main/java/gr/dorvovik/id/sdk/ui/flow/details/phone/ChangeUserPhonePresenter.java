/*
 * Drives the change-phone screen: non-empty input enables submit, and a submit runs two requests
 * in order. submitNewPhone shows loading and asks SignIn whether the number is available; on
 * success sendOTP asks UserService to send a validation message. The final callback in the chain
 * hides loading. It then shows either an error or the phone validation view with the stored user.
 */
package gr.dorvovik.id.sdk.ui.flow.details.phone;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.GenericResponse;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.ValidationMessage;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Change phone presenter
 */

public class ChangeUserPhonePresenter extends BasePresenter<ChangeUserPhoneView> {

    private UserService userService;

    private User user;
    private String token;


    public ChangeUserPhonePresenter(UserService userService) {
        this.userService = userService;
    }

    /**
     * Gets the raw field text, not trimmed, except for the first call from initUI.
     */
    public void onInputChanged(String phone) {
        if (StringUtils.isNotEmpty(phone)) {
            getView().showSubmitButtonEnabled(true);
        } else {
            getView().showSubmitButtonEnabled(false);
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void submitNewPhone(Context context, String phone, String token) {
        getView().showLoading();
        SignIn.getInstance(context).checkCredentialsAvailability(phone, token, new RequestCallback<GenericResponse>() {
            @Override
            public void onError(RequestFailedException throwable) {
                getView().hideLoading();
                showError(throwable);
            }

            @Override
            public void onSuccess(GenericResponse data) {
                sendOTP(phone, token);
            }
        });
    }

    /**
     * Shows loading again at its start, so the indicator is up even when it is called without
     * submitNewPhone. Its callbacks post to the main looper so view calls run on the UI thread.
     */
    public void sendOTP(final String phone, String token) {
        getView().showLoading();
        userService.sendValidationMessageForChangePhone(phone, token,
                new RequestCallback<ValidationMessage>() {
                    @Override
                    public void onError(final RequestFailedException throwable) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideLoading();
                                showError(throwable);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final ValidationMessage data) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideLoading();
                                // Unlike the email flow, no user update is triggered here; the
                                // stored user is passed on to the validation view.
                                getView().showPhoneValidationView(phone, user);
                            }
                        });
                    }
                });
    }

    /**
     * Prefers the stored user's recover phone, then falls back to the user from
     * userService.getYoloToken(). Any exception in that lookup, such as a null along the call
     * chain, yields null.
     */
    private String getRecoverPhone() {

        String recoverPhone = user != null ? user.getRecoverPhone() : null;

        try {
            recoverPhone = recoverPhone == null ? userService.getYoloToken().getUser().getRecoverPhone() : recoverPhone;
        } catch (Exception e) {
            return null;
        }

        return recoverPhone;
    }

    /**
     * Prefills the view from the stored user, which must be set before attachView to take effect.
     */
    @Override
    public void attachView(ChangeUserPhoneView view) {
        super.attachView(view);
        getView().setUser(user);
    }
}
