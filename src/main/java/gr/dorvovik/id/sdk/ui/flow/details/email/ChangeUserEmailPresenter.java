/*
 * Drives the change-email screen: it enables submit only for non-empty input and runs a two-step
 * request chain. submitNewEmail shows loading and asks SignIn whether the address is available; on
 * success it calls sendEmail, which requests a validation message from UserService. Loading stays
 * shown across both steps and is hidden in whichever callback ends the chain. After that the view
 * either shows an error or opens the validation screen.
 */
package gr.dorvovik.id.sdk.ui.flow.details.email;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import gr.dorvovik.id.sdk.core.UpdateCallbackHandler;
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
 * Change email presenter
 */

public class ChangeUserEmailPresenter extends BasePresenter<ChangeUserEmailView> {

    private UserService userService;

    private String token;
    private User user;



    public ChangeUserEmailPresenter(UserService userService) {
        this.userService = userService;
    }

    /**
     * Receives already-trimmed text from the fragment; the button state follows
     * StringUtils.isNotEmpty of that value.
     */
    public void onInputChanged(String email) {
        if (StringUtils.isNotEmpty(email)) {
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

    /**
     * The token used here is the argument, not the token field.
     */
    public void submitNewEmail(Context context, String email, String token) {
        getView().showLoading();
        SignIn.getInstance(context).checkCredentialsAvailability(email, token, new RequestCallback<GenericResponse>() {
            @Override
            public void onError(RequestFailedException throwable) {
                getView().hideLoading();
                showError(throwable);
            }

            @Override
            public void onSuccess(GenericResponse data) {
                sendEmail(email, token);
            }
        });
    }

    /**
     * Both callbacks post to the main looper, so view calls run on the UI thread whatever thread
     * UserService calls back on.
     */
    public void sendEmail(final String email, String token) {

        userService.sendValidationMessageForChangeEmail(email, token,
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
                                getView().showEmailValidationView(email);
                                // Hands the stored user to UpdateCallbackHandler.triggerUserUpdate
                                // only after the validation message has been sent.
                                UpdateCallbackHandler.triggerUserUpdate(user);
                            }
                        });
                    }
                });
    }

    /**
     * Pushes the stored user to the view on attach, so setUser must be called before attachView
     * for the field to be prefilled.
     */
    @Override
    public void attachView(ChangeUserEmailView view) {
        super.attachView(view);
        getView().setUser(user);
    }
}
