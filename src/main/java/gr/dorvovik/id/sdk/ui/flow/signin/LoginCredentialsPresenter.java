/*
 * Runs the password step of sign-in. The password is checked locally first, then the SignIn
 * handler is asked to log in with the username and password, and the outcome becomes view calls.
 * attachView pushes the stored username and the footer setting into the view, so setUsername
 * should be called before the view attaches. setFlowHandler must run before onSubmit, because
 * onSubmit calls the SignIn instance directly. Each attempt, failure and success records an event
 * whose name depends on whether the username is a mobile phone or an email; input that is neither
 * records no event.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import android.content.Context;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.PhoneUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil;

public class LoginCredentialsPresenter extends BasePresenter<LoginCredentialsView> {

    private final SDKConfiguration sdkConfiguration;
    private String username;
    /**
     * True only between attachView and detachView, so usernamePasswordChanged can skip text
     * changes that arrive while no view is attached.
     */
    private boolean viewIsAttached;

    private SignIn signIn;

    public LoginCredentialsPresenter(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void attachView(LoginCredentialsView view) {
        super.attachView(view);
        viewIsAttached = true;
        // Fills the field with the value given to setUsername, which is null if setUsername was
        // never called.
        getView().setUsername(username);
        getView().showFooter(sdkConfiguration.getShowFooterForEmailConfirmation());
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        viewIsAttached = false;
    }

    public SDKConfiguration getSdkConfiguration() {
        return sdkConfiguration;
    }

    public void onForget() {
        getView().showOnForgetPassword();
    }

    /*package*/ void onSubmit(final Context context, final String username, String password) {

        // Fails fast: an invalid password only shows an error, and no loading, event or request
        // follows.
        if (!StringUtils.validOldPassword(password)) {
            getView().showError(-1, R.string.invalid_password);
            return;
        }

        getView().showLoading();
        if (PhoneUtils.isMobilePhone(username)) {
            FirebaseSDKUtil.sendEvent(context, "sdk_login_credentials_attempt_msisdn", false);
        } else if (StringUtils.validateEmail(username)) {
            FirebaseSDKUtil.sendEvent(context, "sdk_login_credentials_attempt_mail", false);
        }
        // Loading stays visible until one of the two callbacks below hides it.
        this.signIn.login(username, password, null, new RequestCallback<YoloToken>() {
            @Override
            public void onError(RequestFailedException error) {
                if (PhoneUtils.isMobilePhone(username)) {
                    FirebaseSDKUtil.sendEvent(context, "sdk_login_credentials_error_msisdn", error);
                } else if (StringUtils.validateEmail(username)) {
                    FirebaseSDKUtil.sendEvent(context, "sdk_login_credentials_error_mail", error);
                }
                getView().hideLoading();
                // The error display takes the first case that applies. A reason whose responseCode
                // matches DOWNTIME_ERROR shows the downtime message. Otherwise the server's
                // responseMessage text is shown, then the reason's messageId resource, and the
                // generic text when there is no reason at all.
                if (error.getReason() != null
                        && error.getReason().responseCode == RequestFailedException.Reason.DOWNTIME_ERROR.responseCode) {
                    // This local context, taken from the view, shadows the outer context parameter
                    // and is used for the downtime message.
                    Context context = getView().getContextFromView();
                    SignIn.getLightweightInstance(context)
                            .showDowntimeMessage(context);
                } else if (error.getReason() != null && error.getReason().responseMessage != null) {
                    // Dismissing the error dialog moves focus to the next button, as in the two
                    // branches below.
                    getView().showError(R.string.errorMessage_generic_error, error.getReason().responseMessage,
                            (di, i) -> getView().focusNextButton());
                } else if (error.getReason() != null) {
                    getView().showError(R.string.errorMessage_generic_error, error.getReason().messageId,
                            (di, i) -> getView().focusNextButton());
                } else {
                    getView().showError(R.string.errorMessage_generic_error, R.string.errorMessage_generic_text,
                            (di, i) -> getView().focusNextButton());
                }
            }

            @Override
            public void onSuccess(YoloToken yoloToken) {
                if (PhoneUtils.isMobilePhone(username)) {
                    FirebaseSDKUtil.sendEvent(context, "sdk_login_credentials_success_msisdn", true);
                } else if (StringUtils.validateEmail(username)) {
                    FirebaseSDKUtil.sendEvent(context, "sdk_login_credentials_success_mail", true);
                }
                getView().hideLoading();
                // Passes the token and the username typed for this submit, not the stored username
                // field, to the view so it can pick the next flow.
                getView().selectFlow(yoloToken, username);
            }
        });
    }

    /*package*/ void setFlowHandler(SignIn signIn) {
        this.signIn = signIn;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /*package*/ void usernamePasswordChanged(final String username, final String password) {
        // Submit is enabled whenever the password is non-empty, whatever the username holds.
        if (viewIsAttached) {
            getView().setSubmitButtonEnabled(StringUtils.isNotEmpty(password));
        }
    }
}
