/*
 * Drives the screen that shows an already identified account before sign-in. attachView labels the
 * next button from the user and applies the welcome-text and footer switches from the
 * configuration. onNext then takes one of two paths. It either logs in with the stored phone and
 * pin and hands the token and username back to the view to pick a flow, or it completes login with
 * the token held by the user service and closes the screen. Changing account logs out and returns
 * to the login screen. setUser must come before attachView, and setFlow before onNext.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.ServiceProvider;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.LoginFlowsEnum;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

public class LoginAccountInfoPresenter extends BasePresenter<LoginAccountInfoView> {
    private LoginFlowsEnum flow;
    private User user;
    private String phone;
    private String pin;
    /**
     * When true, the next button shows the username instead of the shortened real name.
     */
    private boolean isTV = false;
    private UserService userService;
    private SDKConfiguration sdkConfiguration;

    public LoginAccountInfoPresenter(UserService userService, SDKConfiguration sdkConfiguration) {
        this.userService = userService;
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void attachView(LoginAccountInfoView view) {
        super.attachView(view);
        setDisplayName();

        view.showWelcomeText(sdkConfiguration.getShowWelcomeTextOnUserFound());
        view.showFooter(sdkConfiguration.getShowFooterForRegister());
    }

    public void setFlow(LoginFlowsEnum flow){
        this.flow = flow;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Relabels the button at once, so the user and the view must already be set.
     */
    public void setTV(boolean TV) {
        this.isTV = TV;
        setDisplayName();
    }

    /**
     * Builds the first name plus the last initial. For example, "Maria" and "Papadopoulou" give
     * "Maria P.", a missing first name gives "P.", and neither gives an empty label.
     */
    private void setDisplayName() {
        StringBuilder displayName = new StringBuilder();

        if (StringUtils.isNotEmpty(user.getFirstName())) {
            displayName.append(user.getFirstName());
        }

        if (StringUtils.isNotEmpty(user.getLastName())) {
            if (displayName.length() > 0) {
                displayName.append(" ");
            }

            displayName.append(user.getLastName().charAt(0));
            displayName.append(".");
        }

        if (isTV) {
            getView().setNextButtonUser(user.getUsername());
        } else {
            getView().setNextButtonUser(displayName.toString());
        }
    }

    public void onNext(Context context) {
        // Only the confirm-reverse-login flow sends a fresh login with the phone and pin; every
        // other flow finishes with the token already stored.
        if(LoginFlowsEnum.CONFIRM_REVERSE_LOGIN.Compare(flow.getValue())){
            getView().showLoading();
            SignIn.getInstance(context).login(phone, pin, new RequestCallback<YoloToken>() {
                @Override
                public void onSuccess(YoloToken response) {
                    getView().hideLoading();
                    // The view decides the next step from the new token and the shown user's
                    // username.
                    chooseLoginFlow(response, user.getUsername());
                }

                @Override
                public void onError(RequestFailedException exception) {
                    getView().hideLoading();
                    showError(exception);
                }
            });
        }else{
            // The token is read through the service provider, not through the injected userService
            // field.
            YoloToken token = ServiceProvider.getInstance(context).userService().getYoloToken();

            SignIn.getInstance(context).finishLogin(token, new RequestCallback<YoloToken>() {
                @Override
                public void onSuccess(YoloToken response) {
                    getView().dismiss();
                }

                @Override
                public void onError(RequestFailedException exception) {

                }
            });
        }

    }

    public void chooseLoginFlow(YoloToken token, String username){
        getView().chooseLoginFlow(token, username);

    }

    /**
     * Logs out without a loading indicator and without reacting to either outcome.
     */
    public void quickLogout(Context context){
        SignIn.getInstance(context).logout(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void response) {

            }

            @Override
            public void onError(RequestFailedException exception) {

            }
        });
    }

    public void onChangeAccount(Context context) {
        getView().showLoading();
        SignIn.getInstance(context).logout(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                // Posts to the main looper so the view is updated on the UI thread, whichever
                // thread delivers the callback.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideLoading();
                        getView().showLogin();
                    }
                });
            }

            @Override
            public void onError(final RequestFailedException exception) {
                // The error path uses the same main-thread hand-off before showing the failure.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideLoading();
                        showError(exception);
                    }
                });
            }
        });
    }

    public SDKConfiguration getSdkConfiguration(){
        return sdkConfiguration;
    }
}
