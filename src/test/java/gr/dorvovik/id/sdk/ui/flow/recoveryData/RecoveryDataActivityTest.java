/*
 * Checks the recovery data step that a new account's first sign-in leads to, with every screen
 * built from the intent the previous one started. signInAsNewbie clears any stored token, starts
 * SignIn, forces the credentials step for the new account, submits its password and returns the
 * RecoveryDataActivity this launches. welcome takes the next started intent, expects the
 * congratulations case of SignInActivity and presses on until the callback gets the user. Between
 * these, one test types invalid input, closes and skips the step, then logs in again; the other
 * enters a mobile number, passes an OTP check and the success screen, and reads the stored user
 * back.
 */
package gr.dorvovik.id.sdk.ui.flow.recoveryData;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.IdSdkTestBackend;
import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.ServiceProvider;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.flow.signin.SignInCallback;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.LanguageUtils;
import gr.dorvovik.id.sdk.ui.common.login.recovery.SuccessScreenRecoveryActivity;
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPActivity;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.flow.SignInActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A new account's first sign-in without recovery data: the recovery data screen asks for it and refuses what
 * is neither a mobile nor an e-mail; skipping it is recorded, and the new user's welcome then completes the sign-in;
 * the next sign-in that day is not reminded again. Or it adds recovery data, checked by a code, and signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryDataActivityTest {

    /**
     * Backend handle for the current test, started in setUp and stopped in tearDown.
     */
    private StandInBackendServer server;

    @Before
    public void setUp() throws Exception {
        server = IdSdkTestBackend.start();
    }

    @After
    public void tearDown() {
        IdSdkTestBackend.stop(server);
    }

    @Test
    public void aNewbieSkipsTheRecoveryDataAndIsWelcomed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<User> signedIn = new AtomicReference<>();
        RecoveryDataActivity screen = signInAsNewbie(app, signedIn);
        // The add-new group is read by child position: child 2 is the input field and child 4 the
        // button that submits it, so reordering that layout breaks these lookups.
        ViewGroup addNew = screen.findViewById(R.id.add_new);
        ((EditText) addNew.getChildAt(2)).setText("petros-at-home");
        addNew.getChildAt(4).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The refusal must show the invalid-username string, read from the dialog's standard
        // message view.
        assertEquals(screen.getString(R.string.login_invalid_username_inserted),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // All shown dialogs are closed, so the latest dialog after the close click is the one it
        // opens.
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);

        // the account may skip the step: closing asks first, and the skip is recorded before the sign-in goes on
        View close = screen.findViewById(R.id.close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(screen.isFinishing());
        // Skipping alone does not finish the sign-in; the user reaches the callback only through
        // the welcome screen.
        assertNull(signedIn.get());
        welcome(app, signedIn);

        // the skip rests the reminder: signing in again the same day goes straight through
        AtomicReference<Object> login = new AtomicReference<>();
        // The same credentials logged in again must yield a token straight away, with no step in
        // between.
        SignIn.getInstance(app).login("petros@example.com", "Petros2026", null, new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(YoloToken token) {
                login.set(token);
            }

            @Override
            public void onError(RequestFailedException error) {
                login.set(error);
            }
        });
        waitFor(() -> login.get() != null);
        assertTrue(login.get() instanceof YoloToken);
    }

    /**
     * A recovery phone instead: the code sent to it is asked for (a wrong one is refused), the success screen leads
     * back to the recovery data screen, which stores the phone on the account with the check's token and signs in.
     */
    @Test
    public void aNewbieAddsARecoveryPhoneCheckedByCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<User> signedIn = new AtomicReference<>();
        ViewGroup addNew = signInAsNewbie(app, signedIn).findViewById(R.id.add_new);
        ((EditText) addNew.getChildAt(2)).setText("6977000606");
        addNew.getChildAt(4).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        OTPActivity otpScreen = Robolectric.buildActivity(OTPActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText code = otpScreen.findViewById(R.id.phoneValidationCode);
        code.setText("0000");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The wrong code is cleared and nothing new is started, so the flow stays on the OTP
        // screen.
        waitFor(() -> code.getText().length() == 0);
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Any refusal dialog is closed before the right code is entered.
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        code.setText("1357");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        SuccessScreenRecoveryActivity success = Robolectric.buildActivity(SuccessScreenRecoveryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Closing the success screen starts RecoveryDataActivity again; built from that intent,
        // its start-up stores the phone and starts the welcome screen without further input.
        success.findViewById(R.id.close).performClick();
        Robolectric.buildActivity(RecoveryDataActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        welcome(app, signedIn);

        AtomicReference<User> stored = new AtomicReference<>();
        // The user read back from the user service must hold the entered number as its recovery
        // phone.
        ServiceProvider.getInstance(app).userService().getUser(true, new RequestCallback<User>() {
            @Override
            public void onSuccess(User user) {
                stored.set(user);
            }

            @Override
            public void onError(RequestFailedException error) {
            }
        });
        waitFor(() -> stored.get() != null);
        assertEquals("6977000606", stored.get().getRecoverPhone());
    }

    /** The new account's first sign-in with its password, which opens the recovery data screen. */
    private static RecoveryDataActivity signInAsNewbie(Application app, AtomicReference<User> signedIn) throws InterruptedException {
        // Clearing the stored token makes the sign-in start with no saved session.
        SignIn.getInstance(app).getSystemService().deleteYoloToken();
        SignIn.getInstance(app).start(new SignInCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(Throwable error, String errorCode) {
            }

            @Override
            public void onSuccess(User user, LanguageUtils.Languages applicationLanguage) {
                signedIn.set(user);
            }
        });
        Intent started = shadowOf(app).getNextStartedActivity();
        // These extras make SignInActivity open on the password step for this account instead of
        // the entry screen.
        started.putExtra(SignInActivity.START_CASE_TAG, SignInActivity.SING_IN_ENTRY_SCREEN__CREDENTIALS_LOGIN);
        started.putExtra(SignInActivity.USERNAME_TAG, "petros@example.com");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((FormLabelTextView) activity.findViewById(R.id.password)).getEditText().setText("Petros2026");
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent recovery = shadowOf(app).getNextStartedActivity();
        // A new account without recovery data must be sent to RecoveryDataActivity once its
        // password is accepted.
        assertEquals(RecoveryDataActivity.class.getName(), recovery.getComponent().getClassName());

        RecoveryDataActivity screen = Robolectric.buildActivity(RecoveryDataActivity.class, recovery).setup().get();
        // Idling runs the work posted during setup before the screen is handed to the test.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** A new account's sign-in ends on the welcome screen. */
    private static void welcome(Application app, AtomicReference<User> signedIn) throws InterruptedException {
        Intent welcome = shadowOf(app).getNextStartedActivity();
        // The start case extra must mark the congratulations screen; getIntExtra returns 0 when
        // the extra is absent.
        assertEquals(SignInActivity.SIGN_IN_CONGRATS_SCREEN, welcome.getIntExtra(SignInActivity.START_CASE_TAG, 0));
        SignInActivity congrats = Robolectric.buildActivity(SignInActivity.class, welcome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        congrats.findViewById(R.id.submitButton).performClick();
        // Submitting the welcome completes the sign-in, so the callback's user is expected only
        // now.
        waitFor(() -> signedIn.get() != null);
        assertEquals("petros@example.com", signedIn.get().getEmail());
    }
}
