/*
 * Hosts the screen where a signed-in user edits their details. onCreate reads the user, token,
 * services data and two flags from the intent, records itself in a static field, then shows either
 * a ChangeUserDetailsFragment directly (on TV) or a UserDetailsFragment that hands its inner
 * ChangeUserDetailsFragment back through onFragmentSet. Code outside the activity can submit
 * changed details through the static comingFromVerifSuccess; after the request returns, the user
 * is fetched again and the fragments are rebuilt on the main thread. Results from the password and
 * validation screens either reload the user or close this screen.
 */
package gr.dorvovik.id.sdk.ui.flow.details;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.ServiceProvider;
import gr.dorvovik.id.sdk.core.UpdateCallbackHandler;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData;
import gr.dorvovik.id.sdk.core.enumeration.PasswordValidationFlowType;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.UserSingleton;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.flow.user.UserDetails;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;
import gr.dorvovik.id.sdk.ui.common.validation.password.PasswordValidationActivity;
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPActivity;
import gr.dorvovik.id.sdk.ui.util.JsonUtils;

import timber.log.Timber;

/**
 * Serves as both the host's listener for ChangeUserDetailsFragment actions and the receiver of the
 * fragment created inside UserDetailsFragment.
 */
public class ChangeUserDetailsActivity extends BaseActivity implements ChangeUserDetailsFragment.ChangeUserDetailsListener, UserDetailsFragment.FragmentSetListener {


    /**
     * Request codes matched in onActivityResult; OPEN_VALIDATION_SCREEN is the one
     * showPasswordValidationScreen starts with.
     */
    public final static int CHANGE_PASSWORD_REQUEST_CODE = 73;
    public final static int OPEN_VALIDATION_SCREEN = 75;
    private String recoveryToken;


    /**
     * Intent extra keys read in onCreate; the two boolean extras fall back to false when absent.
     */
    public final static String USER_TAG = "USER_TAG";
    public final static String TOKEN_TAG = "TOKEN_TAG";
    public final static String SERVICES_TAG = "SERVICES_TAG";
    public final static String RECOVERY_TAG = "RECOVERY_TAG";
    public final static String SEND_SIGN_TAG = "SEND_SIGN_TAG";
    public final static String SHOW_CONSENT = "SHOW_CONSENT";

    /**
     * Set directly on the TV path or later through onFragmentSet on the tab path, so it can still
     * be null; onActivityResult and onBackPressed check it.
     */
    private ChangeUserDetailsFragment fragment;


    /**
     * The live screen, set in onCreate and cleared in onDestroy, so static callbacks can reach it
     * without holding a reference of their own.
     */
    private static ChangeUserDetailsActivity instance;


    private boolean sendSignInCallback;
    private boolean nextShowConsent;


    /**
     * Does nothing when no screen is live. The parsed user replaces the instance's user before the
     * request, so the fragments rebuilt afterwards are created with it.
     */
    public static void comingFromVerifSuccess(String authToken, String userJson) {
        if (instance != null) {
            instance.user = JsonUtils.convertToDesiredObject(userJson, User.class);
            updateUserDetails(instance.user, authToken);
        }
    }

    private User user;
    private String token;
    private ServicesData servicesData;

    /**
     * Both branches replace the content of fragment_container, so calling this again swaps out the
     * previous fragment rather than adding another.
     */
    private void initFragments() {
        if(SignIn.getLightweightInstance(this).isTv()){
            initSingleFragment();
        }else {
            initTabFragmentContainer();
        }
    }

    private void initSingleFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        this.fragment = ChangeUserDetailsFragment.newInstance(user, servicesData, sendSignInCallback, nextShowConsent);
        transaction.replace(R.id.fragment_container, this.fragment).commit();
    }

    /**
     * The created fragment is not kept here; passing this as the listener lets the inner
     * ChangeUserDetailsFragment arrive through onFragmentSet. Any exception is only logged,
     * leaving the container unchanged.
     */
    private void initTabFragmentContainer(){
        try {
            Fragment fragment = UserDetailsFragment.newInstance(sendSignInCallback, user, servicesData, nextShowConsent, this);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment).commit();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Package-level access so callbacks in static code can rebuild the fragments of a given
     * instance.
     */
    static void initFragmentsOf(ChangeUserDetailsActivity context) {
        context.initFragments();
    }

    static ChangeUserDetailsActivity getActiveInstance() {
        return instance;
    }

    /**
     * Requires instance to be non-null, as it is dereferenced without a check;
     * comingFromVerifSuccess checks before calling. Loading shown here is hidden by loadUser's
     * callbacks. On error the user is still reloaded and the fragments rebuilt, so both outcomes
     * refresh the screen the same way.
     */
    private static void updateUserDetails(User user, String token) {
        instance.showLoading();
        ServiceProvider sp = ServiceProvider.getInstance(instance);
        sp.userService().changeUserDetail(user, token, new RequestCallback<User>() {

            @Override
            public void onError(RequestFailedException e) {
                Timber.e(String.valueOf(e));
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The live instance is read again inside the posted task because the screen
                    // may have been destroyed while the request was running.
                    ChangeUserDetailsActivity active = ChangeUserDetailsActivity.getActiveInstance();
                    if (active != null) {
                        active.loadUser();
                        ChangeUserDetailsActivity.initFragmentsOf(active);
                    }
                });
            }

            @Override
            public void onSuccess(User u) {
                // Both paths post to the main looper before touching the activity.
                new Handler(Looper.getMainLooper()).post(() -> {
                ChangeUserDetailsActivity active = ChangeUserDetailsActivity.getActiveInstance();
                if (active != null) {
                    active.loadUser();
                    ChangeUserDetailsActivity.initFragmentsOf(active);
                }
              });
            }
        });
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void goToOTPScreen(User user, String phone, boolean isEmail) {
        // When isEmail is true the phone argument carries the email address; validation case 9
        // marks the email path and 8 the phone path. The page is sent as a JSON string under
        // OTP_PAGE.
        Intent intent = new Intent(this, OTPActivity.class);
        OTPActivity.OTPPage page = new OTPActivity.OTPPage();
        if (isEmail) {
            page.setValidationEmail(phone);
            page.setValidationCase(9);
        } else {
            page.setPhoneNumber(phone);
            page.setValidationCase(8);
        }
        page.setUser(user);
        intent.putExtra("OTP_PAGE", JsonUtils.convertJsonObjectToString(page));
        intent.putExtra("CAME_FROM_INSIDE_THE_APP", true);
        startActivity(intent);
    }

    @Override
    public void showPasswordValidationScreen(PasswordValidationFlowType flow, User user) {
        // The titles, flow and user are set through static companion setters before the start, so
        // the next PasswordValidationActivity picks them up. Any flow other than CHANGE_EMAIL gets
        // the username header and the mobile toolbar title.
        Intent intent = new Intent(this, PasswordValidationActivity.class);
        if (flow == PasswordValidationFlowType.CHANGE_EMAIL) {
            PasswordValidationActivity.Companion.setHeaderTitle(getString(R.string.pass_validation_change_email_header));
            PasswordValidationActivity.Companion.setToolbarTitleText(getString(R.string.change_email));
        } else {
            PasswordValidationActivity.Companion.setHeaderTitle(getString(R.string.pass_validation_change_username_header));
            PasswordValidationActivity.Companion.setToolbarTitleText(getString(R.string.change_mobile));
        }
        PasswordValidationActivity.Companion.setValidationFlow(flow);
        PasswordValidationActivity.Companion.setUser(user);
        startActivityForResult(intent, OPEN_VALIDATION_SCREEN);
    }

    private String phone;

    public void loadUser() {
        LoggingHelper.d("Activity loadUser");
        showLoading();
        // On success the hide, the store into UserSingleton and the update broadcast all run
        // together on the main thread; on error only the loading indicator is hidden.
        ServiceProvider.getInstance(this).userService().getUser(false, new RequestCallback<User>() {

            @Override
            public void onError(RequestFailedException e) {
                hideLoading();
            }

            @Override
            public void onSuccess(User value) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    hideLoading();
                    UserSingleton.getInstance().setUser(value);
                    UpdateCallbackHandler.triggerUserUpdate(value);
                });
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result for the password request code takes this branch, and the reload
        // happens only when a fragment is attached.
        if (requestCode == CHANGE_PASSWORD_REQUEST_CODE && resultCode == RESULT_OK) {
            if (this.fragment != null) {
                this.fragment.reloadUser();

                ServiceProvider sp = ServiceProvider.getInstance(this);
                sp.userService().getYoloToken().getUser().setMobileNumber(phone);
            }


        } else if (requestCode == OPEN_VALIDATION_SCREEN && resultCode == RESULT_OK) {
            // A successful validation also closes this screen, returning to whatever opened it.
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // Cancellation is reported before the fragment sees the back press and before super
        // finishes the activity.
        UserDetails.getInstance(this).onCancel();
        if(this.fragment != null) {
            this.fragment.onBackPressed(this);
        }
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().getAction();
        // User and services data arrive as Serializable extras and are null when missing; they are
        // read before initFragments passes them to the fragments.
        user = (User) getIntent().getSerializableExtra(USER_TAG);
        token = getIntent().getStringExtra(TOKEN_TAG);
        servicesData = (ServicesData) getIntent().getSerializableExtra(SERVICES_TAG);
        recoveryToken = getIntent().getStringExtra(RECOVERY_TAG);
        sendSignInCallback = getIntent().getBooleanExtra(SEND_SIGN_TAG, false);
        nextShowConsent = getIntent().getBooleanExtra(SHOW_CONSENT, false);
        setContentView(R.layout.sdk_activity_fragment);
        super.onCreate(savedInstanceState);
        // The static reference is set before initFragments. The callbacks in updateUserDetails and
        // comingFromVerifSuccess reach this screen only through it, and it is cleared in onDestroy.
        instance = this;
        initFragments();
    }

    @Override
    protected void onDestroy() {
        // The check keeps an older instance being destroyed from clearing the reference to a newer
        // one already created.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentSet(ChangeUserDetailsFragment fragment) {
        // Gives this screen the ChangeUserDetailsFragment created inside UserDetailsFragment, so
        // reloads and back presses reach it on the tab path.
        this.fragment = fragment;
    }


    @Override
    protected boolean showClose() {
        return false;
    }
}
