/*
 * Runs the SDK's sign-in journey in one activity by swapping login, OTP, register, recover and
 * account-info fragments in a single container. onCreate reads the start case and username from
 * the intent and commits the first screen. Later steps arrive as listener callbacks from those
 * fragments; selectFlow hands each login response to chooseFlow, which opens the next fragment,
 * dialog or activity. The static fields fragment, onBackShowLogin and onBackLogin are shared
 * across instances: show methods set them and onBackPressed reads and resets the flags. DI
 * injection and the static _activity assignment in onCreate must happen before any callback uses
 * authenticationService, sdkConfiguration or showUsernameExistLogin.
 */
package gr.dorvovik.id.sdk.ui.flow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData;
import gr.dorvovik.id.sdk.core.di.DIProvider;
import gr.dorvovik.id.sdk.core.enumeration.RecoverOption;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.initialisation.ActivateAccountManager;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.EmailForRegisterOrRecoverEvent;
import gr.dorvovik.id.sdk.core.models.LoginFlowsEnum;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.UserWithLoginSuggestions;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.service.AuthenticationService;
import gr.dorvovik.id.sdk.core.util.CollectionUtils;
import gr.dorvovik.id.sdk.core.util.LanguageUtils;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;
import gr.dorvovik.id.sdk.core.util.PhoneUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;
import gr.dorvovik.id.sdk.ui.base.DialogOnClickListener;
import gr.dorvovik.id.sdk.ui.base.SDKTVAlertDialogHelper;
import gr.dorvovik.id.sdk.ui.common.login.selectemail.SelectLoginEmailFragment;
import gr.dorvovik.id.sdk.ui.common.login.usernameExists.HijackFragment;
import gr.dorvovik.id.sdk.ui.common.validation.email.EmailValidationActivity;
import gr.dorvovik.id.sdk.ui.common.validation.email.EmailValidationFragment;
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPActivity;
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPFragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step_final.AuthStepFinalFragment;
import gr.dorvovik.id.sdk.ui.flow.deviceAuthorization.DeviceAuthActivity;
import gr.dorvovik.id.sdk.ui.flow.recover.ForgotPasswordTVFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverOptionFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverSelectAccountFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverSuggestionsFragment;
import gr.dorvovik.id.sdk.ui.flow.register.PostRegisterFragment;
import gr.dorvovik.id.sdk.ui.flow.register.RegisterFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.FinalStepAutoRegActivity;
import gr.dorvovik.id.sdk.ui.flow.signin.ForgotIdFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginAccountInfoFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginCredentialsFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginFragmentKotlin;
import gr.dorvovik.id.sdk.ui.flow.signin.QRCodeLoginFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.WhatIsDorvovikIdFragment;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity that handles the whole flow of the SDK.
 */
public class SignInActivity extends BaseActivity
        implements LoginFragmentKotlin.LoginListener, OTPFragment.OTPFragmentCallback, LoginCredentialsFragment.LoginCredentialsListener,
        RecoverFragment.RecoverListener, RecoverOptionFragment.RecoverOptionListener, RecoverSuggestionsFragment.RecoverSuggestionsListener,
        RecoverSelectAccountFragment.RecoverSelectAccountListener, RegisterFragment.RegisterListener,
        LoginAccountInfoFragment.LoginAccountInfoListener, SelectLoginEmailFragment.SelectLoginEmailListener, AuthStepFinalFragment.StepFinalListener {

    /**
     * Intent extra key for the entry screen; onCreate reads it as a boxed Integer, so a missing
     * extra gives null rather than 0.
     */
    public static final String START_CASE_TAG = "START_CASE_TAG";

    /**
     * Intent extra key read into messageId in onCreate.
     */
    public static final String MESSAGE_ID_TAG = "MESSAGE_ID_TAG";

    /**
     * Extra keys for the username and the prefill switch; switchLanguage writes both when it
     * restarts this activity.
     */
    public static final String USERNAME_TAG = "USERNAME_TAG";
    public static final String SHOULD_PREFILL_TAG = "SHOULD_PREFILL_TAG";

    private static final String LOGIN_WITH_CREDENTIALS_TAG = "LoginWithCredentials";

    /**
     * Start-case values for START_CASE_TAG. The numbers are not in declaration order: smart login
     * is 5, the two prefilled cases are 3 and 4, and the congrats screen is 6.
     */
    public static final int SING_IN_ENTRY_SCREEN__CREDENTIALS_LOGIN = 1;

    public static final int SING_IN_ENTRY_SCREEN__REGISTER = 2;

    public static final int SIGN_IN_ENTRY_SCREEN_SMART_LOGIN = 5;

    public static final int SING_IN_ENTRY_SCREEN_PREFILLED = 3;

    public static final int SING_IN_ENTRY_SCREEN_PREFILLED_AND_CONTINUE = 4;

    public static final int SIGN_IN_CONGRATS_SCREEN = 6;

    /**
     * Back-stack entry name given only to LoginFragmentKotlin entries; onBackPressed compares the
     * single remaining entry's name with it to choose between closing and restarting login.
     */
    private static final String TAG_LOGIN = "Login";

    /**
     * First index of the back-unwinding loop in onBackPressed, so that loop keeps the bottom
     * entry.
     */
    private static final int ONE = 1;

    public static final int OPEN_OTP_CODE = 0;

    /**
     * Instance set by the most recent onCreate; showUsernameExistLogin commits through this
     * reference rather than through this.
     */
    public static SignInActivity _activity;

    /**
     * Last fragment handed to the container by any show method of any instance. Back navigation
     * does not update it, so after a pop it can name a fragment no longer on screen.
     */
    private static Fragment fragment;
    /**
     * Back-behaviour flags: when either is true, the next back press unwinds to the bottom entry.
     * onBackLogin also triggers a logout when a token is held. Both are reset after each back
     * press.
     */
    private static boolean onBackShowLogin;
    private static boolean onBackLogin;


    /**
     * Nullable start case taken from the intent; null falls through to the prefill or plain-login
     * branch in onCreate.
     */
    public Integer startCase;

    public Integer messageId;

    public String username;

     /**
      * Left non-private and set by DIProvider injection in onCreate; null before that call.
      */
     AuthenticationService authenticationService;

    SDKConfiguration sdkConfiguration;
    /**
     * Set only through setYoloToken; onBackPressed logs out on back only when this is non-null and
     * onBackLogin is set.
     */
    private YoloToken yoloToken;

    private User user;

    /**
     * Deferred-screen flags checked in onResume; each show method clears its own flag, so a
     * deferred screen opens once.
     */
    private boolean showSignUpScreen;

    private boolean showLoginAccountInfo;

    /**
     * Boxed flag set from the intent with a default of false, so it is never null after onCreate.
     */
    private Boolean shouldPrefillUsername = false;

    /**
     * Routes a login response to the next step by its login flow. getLoginFlow must not return
     * null, because a switch on a null enum throws NullPointerException. Any flow not listed below
     * closes the activity through the default branch.
     */
    private void chooseFlow(YoloToken yoloToken, String msisdn, String email, User user) {
        LoginFlowsEnum loginFlowsEnum = yoloToken.getLoginFlow();
        switch (loginFlowsEnum) {
            case LOGIN:
                onLogin(yoloToken);
                break;
            case SMS_SENT:
                onSms(msisdn, user);
                break;
            case REG_AUTH:
                onUserNotFound(msisdn, email, LoginFlowsEnum.REG_AUTH, true);
                break;
            case REG:
                onUserNotFound(msisdn, email, LoginFlowsEnum.REG, true);
                break;
            case LOGIN_OR_HIJACK:
                // Here the email is passed as the second argument of showUsernameExistLogin, which
                // forwards it to HijackFragment in the msisdn position.
                showUsernameExistLogin(yoloToken.getUser().getUsername(), email, LoginFlowsEnum.LOGIN_OR_HIJACK);
                break;
            case MANUAL_REG:
                onUserNotFound(msisdn, email, LoginFlowsEnum.MANUAL_REG, false);
                break;
            case AUTO_REG_AUTH: {
                // Finishes the login through SignIn but keeps this activity open.
                finishLoginWithoutFinishSignInActivity(yoloToken);
                break;
            }


            case CONFLICT_MANUAL_REG:
                onShowSignUp(msisdn, LoginFlowsEnum.CONFLICT_MANUAL_REG, false);
                break;
            case RLC_REVERSE_LOGIN:
            case CONFIRM_REVERSE_LOGIN:
                // Both reverse-login flows share one screen; the msisdn is passed in the parameter
                // named password, and the token goes along so that screen can continue the login.
                openLoginAccountInfo(yoloToken.getUser(), msisdn, email, yoloToken.getLoginFlow(), yoloToken);
                break;
            case REPEAT_REG:
                showRepeatRegAlert(msisdn, yoloToken.getAccessToken());
                break;
            case SELECT_USER:
                // Copies the suggestions into a new ArrayList because showLoginSuggestions takes
                // that concrete type.
                showLoginSuggestions(new ArrayList<>(yoloToken.getLoginSuggestions()), msisdn);
                break;
            case QR_CODE_LOGIN:
                //show qr scanner screen
                openLoginAWithQRCode();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Package-level access to the shared static fragment; see the field for when it is stale.
     */
    static Fragment getCurrentFragment() {
        return fragment;
    }

    /**
     * Pops one entry through the default back handling. When that empties the stack, it closes the
     * activity and cancels the SignIn flow, so the caller learns that sign-in was abandoned.
     */
    private void onBack() {
        super.onBackPressed();

        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
            SignIn.getInstance(this).cancel();
        }
    }

    /**
     * Opens the credentials screen prefilled with the username, or with the email when the
     * username is empty. getUser must be non-null.
     */
    private void onLogin(YoloToken loginResponse) {

        if (StringUtils.isNotEmpty(loginResponse.getUser().getUsername())) {
            loginWithExistingEmail(loginResponse.getUser().getUsername());
        } else {
            loginWithExistingEmail(loginResponse.getUser().getEmail());

        }
    }

    /**
     * A user with a username goes to the user-based OTP page (validation case 3). Otherwise the
     * generic OTP page is opened with no username, case 1 and no masking.
     */
    private void onSms(String msisdn, User user) {
        if (user != null && !StringUtils.isEmpty(user.getUsername())) {
            onPhoneCodeValidation(msisdn, user);
        } else {
            onPhoneCodeValidation(null, msisdn, 1, false);
        }
    }

    /**
     * Re-sends a pending invitation by logging in with only the msisdn as credential and the given
     * access token. Both outcomes open the same success screen; only the retry flag differs: false
     * on success and true on error. The returned token is not used.
     */
    private void resendInvitation(final String msisdn, final String accessToken, final Boolean emailFlow) {
        ApiLoginCredentialsRequest.CredentialsModel credentialsModel =new  ApiLoginCredentialsRequest.CredentialsModel(msisdn, null);
        ApiLoginCredentialsRequest apiLoginCredentialsRequest = new ApiLoginCredentialsRequest(credentialsModel, null, null);

        authenticationService.login(apiLoginCredentialsRequest, accessToken, new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(final YoloToken loginResponse) {
                launchSuccessScreen(SignInActivity.this, msisdn, accessToken, emailFlow, Boolean.FALSE);
            }

            @Override
            public void onError(final RequestFailedException e) {
                launchSuccessScreen(SignInActivity.this, msisdn, accessToken, emailFlow, Boolean.TRUE);
            }
        });
    }

    /**
     * Static bridge so the anonymous callback in resendInvitation can reach the instance method on
     * a given activity.
     */
    static void launchSuccessScreen(SignInActivity signInActivity, String msisdn, String accessToken, Boolean emailFlow, Boolean showErrorScreen) {
        signInActivity.showSuccessScreen(msisdn, accessToken, emailFlow, showErrorScreen);
    }

    /**
     * Shared OTP settings for every overload: phone number, validation case, and setFixed(false).
     */
    private static void setStdValuesOnOTPPage(String msisdn, int opt_case, OTPActivity.OTPPage otpPage) {
        otpPage.setPhoneNumber(msisdn);
        otpPage.setValidationCase(opt_case);
        otpPage.setFixed(false);
    }

    /**
     * Defaults to the email-confirmation text. It switches to the msisdn text and emailFlow false
     * only when msisdn is non-null and PhoneUtils calls it a mobile number. The title and button
     * always come from the email strings.
     */
    private void showRepeatRegAlert(final String msisdn, final String accessToken) {
        String message = getString(R.string.pending_email_confirmation_message);
        Boolean emailFlow = Boolean.TRUE;

        if (msisdn != null && PhoneUtils.isMobilePhone(msisdn)) {
            message = getString(R.string.pending_msisdn_confirmation_message);
            emailFlow = Boolean.FALSE;
        }
        // Copied into a final local because the lambda below can only capture effectively final
        // variables.
        final Boolean finalEmailFlow = emailFlow;
        // The cancel option has no listener; only the confirm button triggers resendInvitation.
        DialogUtils.showMessageWithTwoOptions(getString(R.string.pending_email_confirmation_title), message, getString(R.string.cancel_button),
                getString(R.string.pending_email_confirmation_button), this, null,
                (dialog, i) -> resendInvitation(msisdn, accessToken, finalEmailFlow));
    }

    private void showSignUpScreen() {
        // Cleared before the transaction so onResume does not open the register screen again.
        showSignUpScreen = false;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment = new RegisterFragment())
                .addToBackStack(null)
                .commit();
    }

    private void showSuccessScreen(final String msisdn, final String accessToken, final Boolean emailFlow, final Boolean showErrorScreen) {
        // Posted as a sticky event so FinalStepAutoRegActivity can get the service after it
        // starts; sticky events stay on the bus until removed. This activity is not finished here.
        EventBus.getDefault().postSticky(authenticationService);
        final Intent intent = new Intent(this, FinalStepAutoRegActivity.class);
        intent.putExtra("EMAIL_FLOW", emailFlow);
        intent.putExtra("RETRY_SCREEN", showErrorScreen);
        intent.putExtra("TOKEN", accessToken);
        intent.putExtra("MSISDN", msisdn);
        startActivity(intent);
    }

    /**
     * The pop is queued before the new transaction, so the current entry is removed and a fresh
     * login fragment is pushed under the "Login" name. onBackPressed later treats that name as the
     * root that closes the activity.
     */
    private void startLogin() {
        getSupportFragmentManager().popBackStack();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new LoginFragmentKotlin())
                .addToBackStack(TAG_LOGIN)
                .commit();
    }

    @Override
    public void activateDorvovikId(final String username) {
        // The username argument is not used; activation starts through ActivateAccountManager with
        // this activity as context.
        ActivateAccountManager.Companion.startFlowInternally(this);
    }

    @Override
    public void continueImmediately(String username) {
        // Uses add rather than replace, so the previous fragment stays in the container under the
        // credentials screen until back pops this entry.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment = LoginCredentialsFragment.newInstance(username))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    public void dismissAndGoToDeviceAuthorizationScreen(DeviceAuthActivity.DeviceAuthMode mode) {
    }

    @Override
    public void dismissWithClose(boolean suggestLogin) {
        // Only logs; suggestLogin is not used and the activity stays open.
        LoggingHelper.d("dismissWithClose in SignIn");
    }

    /**
     * Finalizes the newly created account's login before closing, so SignIn completes while this
     * activity still exists.
     */
    public void finishLoginAfterCongrats() {
        SignIn.getInstance(this).finalizeNewbieLogin(this, null);
        finish();
    }

    /**
     * Hands the token to SignIn to finish login, then sends an analytics event when there is no
     * token, no services data, or an empty services list.
     */
    public void finishLoginWithoutFinishSignInActivity(YoloToken yoloToken) {
        SignIn.getInstance(this).finishLogin(yoloToken, null);
        if (yoloToken == null || yoloToken.getServicesData() == null || yoloToken.getServicesData().getServicesInfo().isEmpty()) {
            FirebaseSDKUtil.sendEvent(this, "sdk_lean_no_services", true);
        }
    }

    @Override
    public void forgotDorvovikId() {
        // The four animations are enter, exit, pop-enter and pop-exit, so going back plays the
        // reverse slide.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = ForgotIdFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void forgotDorvovikIdTV() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = ForgotPasswordTVFragment.newInstance(null))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void loginWithExistingEmail(String email) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right_no_fade, R.anim.slide_out_left_no_fade, R.anim.slide_in_left_no_fade,
                        R.anim.slide_out_right_no_fade)
                .add(R.id.fragment_container, fragment = LoginCredentialsFragment.newInstance(email))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void loginWithExistingUsername(String username) {
    }

    /**
     * Back handling has three paths: a WhatIsDorvovikIdFragment on top is simply popped; a set
     * flag unwinds to the bottom entry; otherwise one entry is popped, or login restarts. Example
     * with onBackLogin true and four entries: the loop runs for c = 1, 2, 3, giving three pops and
     * leaving the first screen, then logout runs if a token is set.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Needs more than one fragment, so a single fragment on screen never takes this shortcut.
        // The shortcut returns before the flags are reset.
        if (fragments.size() > 1) {
            Fragment lastFragment = fragments.get(fragments.size() - 1);
            if (lastFragment instanceof WhatIsDorvovikIdFragment) {
                super.onBackPressed();
                return;
            }
        }
        notifyFragment();
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (onBackShowLogin || onBackLogin) {
            for (int c = ONE; c < backStackEntryCount; c++) {
                super.onBackPressed();
            }
        } else {
            // One entry left: if it is the tagged login screen, popping it closes the activity.
            // Any other single screen, such as the credentials start case, is replaced by a fresh
            // login screen instead of closing.
            if (backStackEntryCount == ONE) {
                if (TAG_LOGIN.equals(getSupportFragmentManager().getBackStackEntryAt(0).getName())) {
                    onBack();
                } else {
                    startLogin();
                }
            } else {
                onBack();
            }
        }
        // The logout result is ignored in both callbacks; navigation has already happened above.
        if (onBackLogin && yoloToken != null) {
            SignIn.getInstance(this).logout(new RequestCallback<Void>() {
                @Override
                public void onError(final RequestFailedException e) {
                }

                @Override
                public void onSuccess(final Void result) {
                }

            });
        }
        // Flags are reset on every path that reaches here, so each applies to one back press only.
        onBackShowLogin = false;
        onBackLogin = false;

    }
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be read before the fragment is chosen below; startCase and messageId
        // stay null when absent.
        startCase = (Integer) getIntent().getSerializableExtra(START_CASE_TAG);
        messageId = (Integer) getIntent().getSerializableExtra(MESSAGE_ID_TAG);
        username = getIntent().getStringExtra(USERNAME_TAG);
        shouldPrefillUsername = getIntent().getBooleanExtra(SHOULD_PREFILL_TAG, false);

        setContentView(R.layout.sdk_activity_fragment);


        // Injection must come before any use of authenticationService or sdkConfiguration,
        // including through callbacks from the fragments committed below.
        DIProvider.getComponent(this).inject(this);

        SignInActivity._activity = this;

        // A sticky list of users, when one was posted, takes priority over the start case.
        // Removing it consumes it, so a later onCreate does not show the suggestions again.
        ArrayList<User> users = EventBus.getDefault().removeStickyEvent(ArrayList.class);
        if (CollectionUtils.isNotEmpty(users)) {
            showLoginSuggestions(users, null);
            return;
        }
        // Each start case maps to one screen; an unknown value such as 7 falls through to the
        // prefill check. Example: startCase 3 gives LoginFragmentKotlin with the username and all
        // three flags false, and 4 differs only in the last flag.
        if (startCase != null && startCase == SIGN_IN_ENTRY_SCREEN_SMART_LOGIN) {
            fragment = LoginFragmentKotlin.newInstance(username, false, true, false);
        } else if (startCase != null && startCase == SING_IN_ENTRY_SCREEN_PREFILLED) {
            fragment = LoginFragmentKotlin.newInstance(username, false, false, false);
        } else if (startCase != null &&  startCase == SING_IN_ENTRY_SCREEN_PREFILLED_AND_CONTINUE) {
            fragment = LoginFragmentKotlin.newInstance(username, false, false, true);
        }
        else if (startCase != null && startCase == SING_IN_ENTRY_SCREEN__CREDENTIALS_LOGIN) {
            fragment = LoginCredentialsFragment.newInstance(username);
        } else if (startCase != null && startCase == SING_IN_ENTRY_SCREEN__REGISTER) {
            fragment = RegisterFragment.newInstance(null,username, null,  false, false);
        } else if (startCase != null && startCase == SIGN_IN_CONGRATS_SCREEN) {
            // The congrats case sets fragment through showPostLoginFragment, so the shared commit
            // below also uses that PostRegisterFragment.
            this.showPostLoginFragment();
        } else if (shouldPrefillUsername && StringUtils.isNotEmpty(username)) {
            fragment = LoginFragmentKotlin.newInstance(username, true, false, false);
        } else {
            fragment = LoginFragmentKotlin.newInstance(null, false, false, false);
        }

        // Only login screens get the "Login" entry name, which decides whether back on a single
        // entry closes the activity or restarts login.
        String tag = fragment instanceof LoginFragmentKotlin ? TAG_LOGIN : null;
        LoggingHelper.i(MessageFormat.format("Starting the SignInActivity with startCase: {0} and fragment class: {1}", startCase, fragment.getClass()));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(tag)
                .commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEmailValidation(String email, boolean isRecover) {
        // A plain post, not sticky, so only subscribers already registered receive it.
        EventBus.getDefault().post(new EmailForRegisterOrRecoverEvent(email));
        Intent intent = new Intent(this, EmailValidationActivity.class);
        // TITLE carries a string resource id, while TEXT carries the already formatted text.
        intent.putExtra("TITLE", R.string.title_recover_dorvovik_id);
        intent.putExtra("TEXT", getString(R.string.email_dorvovik_id_recover_title, email));
        intent.putExtra("EMAIL", email);
        intent.putExtra("HOME", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onForget() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = new RecoverOptionFragment())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        // Replaces the stored intent, closes this instance, and restarts sign-in through SignIn
        // with the orientation, cancelable flag and callback it already holds.
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
        SignIn.getInstance(this).start(
                SignIn.getInstance(this).getOrientationType(),
                SignIn.getInstance(this).isCancelable(),
                SignIn.getInstance(this).getSignInCallback()
        );
    }


    @Override
    public void onPhoneCodeValidation(String username, String msisdn, int opt_case, boolean maskNumberForSDK) {
        OTPActivity.OTPPage otpPage = new OTPActivity.OTPPage();
        otpPage.setMaskNumber(maskNumberForSDK);
        otpPage.setUsername(username);
        setStdValuesOnOTPPage(msisdn, opt_case, otpPage);
        fragment = OTPFragment.newInstance(otpPage, SignIn.getInstance(this), this);

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right_no_fade, R.anim.slide_out_left_no_fade, R.anim.slide_in_left_no_fade,
                        R.anim.slide_out_right_no_fade)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens any screen deferred by the flags; account info is checked before sign-up, so if
        // both are set, the sign-up screen ends up on top.
        if (showLoginAccountInfo) {
            showAccountInfoScreen(user);
        }
        if (showSignUpScreen) {
            showSignUpScreen();
        }

    }

    @Override
    public void onShowForgotPasswordFromTV(String username) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = ForgotPasswordTVFragment.newInstance(username))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onShowRecoverSelectUser(String usernameToShow, ArrayList<RecoverSuggestion> userSuggestions, final boolean shouldShowEmailOptInAfterRecovery) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = RecoverSelectAccountFragment
                        .newInstance(usernameToShow, shouldShowEmailOptInAfterRecovery, userSuggestions))
                .addToBackStack(null)
                .commit();
    }

    public void onShowSignUp(String phoneNumber, LoginFlowsEnum loginFlowsEnum, boolean isMSISDN) {
        onShowSignUp(phoneNumber, null, loginFlowsEnum, isMSISDN);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onUserNotFound(String phoneNumber, String email, LoginFlowsEnum loginFlowsEnum, boolean isMSISDN) {
        if (!SignIn.getInstance(this).isTv()) {
            DialogUtils.showMessageWithTwoOptions(getString(R.string.id_sdk_account_not_found), getString(R.string.sdk_create_account_for, phoneNumber),
                    getString(R.string.sdk_login_with_different_account), getString(R.string.text_suggestion_login_select_create_account),
                    this, null, (dialogInterface, i) -> onShowSignUp(phoneNumber, email, loginFlowsEnum, isMSISDN));
        } else {
            SDKTVAlertDialogHelper.Companion.showTVDialog(this, getString(R.string.tv_no_user_found_message, phoneNumber), getString(R.string.tv_alt_login_button_title),
                    getString(R.string.tv_how_to_create_id_button_title), new DialogOnClickListener() {
                        @Override
                        public void onNegativeButtonClicked() {
                            onShowSignUp(phoneNumber, email, loginFlowsEnum, isMSISDN);

                        }

                        @Override
                        public void onPositiveButtonClicked() {
                            // Relies on the shared static fragment, so focus moves only when the
                            // last fragment shown was the login screen.
                            if (getCurrentFragment() instanceof LoginFragmentKotlin) {
                                ((LoginFragmentKotlin) getCurrentFragment()).focusPhoneField();
                            }
                        }
                    });
        }
    }

    /**
     * Sets onBackLogin so that back from the QR screen unwinds to the first entry and logs out if
     * a token is held.
     */
    public void openLoginAWithQRCode() {
        onBackLogin = true;

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = QRCodeLoginFragment.newInstance())
                .addToBackStack(null)
                .commit();

    }

    /**
     * Sets onBackLogin for the same unwind-and-logout back behaviour, and passes the login flow
     * and token on to the account-info screen.
     */
    public void openLoginAccountInfo(User user, String password, String email, LoginFlowsEnum loginFlowsEnum, YoloToken yoloToken) {
        onBackLogin = true;

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = LoginAccountInfoFragment.newInstance(user, password, email, loginFlowsEnum, yoloToken))
                .addToBackStack(null)
                .commit();

    }

    @Override
    public void openRecoverViewWithOption(RecoverOption recoverOption) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = RecoverFragment.newInstance(null, recoverOption))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void selectFlow(YoloToken yoloToken, String msisdn, User user) {
        selectFlow(yoloToken, msisdn, null, user);
    }


    @Override
    public void setToken(String accessToken) {

    }

    /**
     * Stores the login response that onBackPressed checks before logging out.
     */
    public void setYoloToken(YoloToken loginResponse) {
        yoloToken = loginResponse;
    }

    @Override
    public void showAccountInfoScreen(User user) {
        // Opens account info for the user alone, with no password, email, flow or token, and
        // clears the deferred flag that onResume checks.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = LoginAccountInfoFragment.newInstance(user, null, null, null, null))
                .addToBackStack(null)
                .commit();
        showLoginAccountInfo = false;
    }

    @Override
    public void showAutoRegistrationView(UserWithLoginSuggestions autoRegSuggestions, boolean shouldShowEmailOptInAfterRecovery) {

    }

    @Override
    public void showConsentView(UserWithLoginSuggestions user, ServicesData servicesData) {

    }

    @Override
    public void showLoginSuggestions(ArrayList<User> users, String msisdn) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = SelectLoginEmailFragment.newInstance(msisdn, users))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showLoginWithMSISDN() {
        // Queues one pop per current entry, so the whole stack is cleared before the new login
        // screen is pushed.
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < backStackEntryCount; i++) {
            getSupportFragmentManager().popBackStack();
        }

        // This entry has no name, so a back press with only this entry left calls startLogin
        // rather than closing the activity.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment = new LoginFragmentKotlin())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Used for the congrats start case; onBackLogin makes back from this screen unwind to the
     * first entry and log out if a token is held.
     */
    public void showPostLoginFragment() {
        onBackLogin = true;
        fragment = PostRegisterFragment.newInstance(null);

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showRecoverSuggestions(String username, ArrayList<RecoverSuggestion> suggestions) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = RecoverSuggestionsFragment.newInstance(null, username, suggestions))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showRegisterSuccessWithEmail(String email) {
        if (isFinishing()) {
            return;
        }
        // Back from the validation screen then unwinds to the bottom entry instead of returning to
        // the register form.
        onBackShowLogin = true;
        EventBus.getDefault().post(new EmailForRegisterOrRecoverEvent(email));
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = EmailValidationFragment.newInstance(getString(R.string.email_validation_register_title, email),
                        R.string.sdk_id_creation_str, email, Boolean.TRUE))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showUsernameExistLogin(final UserWithLoginSuggestions userWithLoginSuggestions, final String password, final int loginFlow) {

    }

    @Override
    public void switchLanguage(String username) {
        LanguageUtils languageUtils = LanguageUtils.INSTANCE;
        if (languageUtils.getSelectedLanguage() == LanguageUtils.Languages.EL) {
            languageUtils.changeSelectedLanguage(LanguageUtils.Languages.EN);
        } else {
            languageUtils.changeSelectedLanguage(LanguageUtils.Languages.EL);
        }
        Context context = getNewContextOnLanguageChange(this);
        Intent refresh = new Intent(context, SignInActivity.class);
        refresh.putExtra(SignInActivity.USERNAME_TAG, username);
        refresh.putExtra(SignInActivity.SHOULD_PREFILL_TAG, true);
        this.startActivity(refresh);
        // Zero animation ids suppress the transition, so the restart looks like an in-place
        // refresh.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void whatIsDorvovikId() {
        FragmentTransaction fragmentTransition =  getSupportFragmentManager().beginTransaction();
        if(sdkConfiguration.getWhatIsDorvovikIdPopupFromBottom()) {
            fragmentTransition.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_out_down,
                    R.anim.slide_out_up);

        } else {
            fragmentTransition.setCustomAnimations(R.anim.slide_in_right_no_fade, R.anim.slide_out_left_no_fade,
                    R.anim.slide_in_left_no_fade, R.anim.slide_out_right_no_fade);

        }
        fragmentTransition.
         add(R.id.fragment_container, fragment = WhatIsDorvovikIdFragment.newInstance())
         .addToBackStack(null)
         .commit();
    }

    /**
     * Adds the register screen on top of the current one, passing the login flow, contact details
     * and whether this is TV.
     */
    public void onShowSignUp(String phoneNumber, String email, LoginFlowsEnum loginFlowsEnum, boolean isMSISDN) {
        getSupportFragmentManager()
                .beginTransaction()

                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .add(R.id.fragment_container, fragment = RegisterFragment.newInstance(loginFlowsEnum, phoneNumber, email, isMSISDN, SignIn.getInstance(this).isTv()))
                .addToBackStack(null)
                .commit();
    }


    @Override
    public void selectFlow(YoloToken yoloToken, String msisdn) {
        selectFlow(yoloToken, msisdn, null, null);
    }

    /**
     * Commits through the static _activity rather than this; the hijack screen gets the contact
     * value, the username and the flow.
     */
    public void showUsernameExistLogin(String username, String msisdn, LoginFlowsEnum loginFlowsEnum) {

        _activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = HijackFragment.newInstance(msisdn, username, loginFlowsEnum))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void selectFlow(YoloToken loginResponse, String msisdn, String email, User user) {
        chooseFlow(loginResponse, msisdn, email, user);

    }

    @Override
    public void onShowSignUp() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment = RegisterFragment.newInstance(null, null, null, false, SignIn.getLightweightInstance(this).isTv()))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onEmailValidation(String email) {
        EventBus.getDefault().post(new EmailForRegisterOrRecoverEvent(email));
        Intent intent = new Intent(this, EmailValidationActivity.class);
        intent.putExtra("TITLE", R.string.sdk_recover_account_title);
        intent.putExtra("TEXT", getString(R.string.email_validation_title, email));
        intent.putExtra("EMAIL", email);
        intent.putExtra("HOME", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPhoneCodeValidation(String email, String phoneNumber, int opt_case, boolean maskNumberForSDK, String encryptedValue) {
        OTPActivity.OTPPage otpPage = new OTPActivity.OTPPage();
        otpPage.setMaskNumber(maskNumberForSDK);
        otpPage.setEncryptedValue(encryptedValue);
        otpPage.setUsername(email);
        setStdValuesOnOTPPage(phoneNumber, opt_case, otpPage);
        fragment = OTPFragment.newInstance(otpPage, SignIn.getInstance(this), this);

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right_no_fade, R.anim.slide_out_left_no_fade, R.anim.slide_in_left_no_fade,
                        R.anim.slide_out_right_no_fade)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onEmailValidation(String email, String token, boolean isRecover) {
        EventBus.getDefault().post(new EmailForRegisterOrRecoverEvent(email));
        Intent intent = new Intent(this, EmailValidationActivity.class);
        if (isRecover) {
            intent.putExtra("TITLE", R.string.title_recover_dorvovik_id);
            intent.putExtra("TEXT", getString(R.string.email_dorvovik_id_recover_title, email));
        } else {
            intent.putExtra("TITLE", R.string.sdk_recover_account_title);
            intent.putExtra("TEXT", getString(R.string.email_validation_title, email));
        }
        intent.putExtra("EMAIL", email);
        intent.putExtra("HOME", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPhoneCodeValidation(String phoneNumber, User user) {
        OTPActivity.OTPPage otpPage = new OTPActivity.OTPPage();
        otpPage.setUser(user);
        setStdValuesOnOTPPage(phoneNumber, 3, otpPage);
        fragment = OTPFragment.newInstance(otpPage, SignIn.getInstance(this), this);

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right_no_fade, R.anim.slide_out_left_no_fade, R.anim.slide_in_left_no_fade,
                        R.anim.slide_out_right_no_fade)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
