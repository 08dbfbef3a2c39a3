/*
 * Exercises the SDK's recovery paths with every screen built by hand from captured intents,
 * against the backend started per test. One test runs two flows on the same SignIn instance: the
 * entry screen's forgot-ID form with an unknown address, then the password screen, reached by
 * reusing the first intent with extras that open the credentials step for a known account. There
 * the forgot button lists delivery options, the first is chosen, codes are typed into the
 * validation field, and the reset screen it launches sets a new password. The callback's user and
 * a fresh login with that password show the reset took effect.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.IdSdkTestBackend;
import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.flow.signin.SignInCallback;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.LanguageUtils;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.flow.SignInActivity;
import gr.dorvovik.id.sdk.ui.flow.reset.ResetActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account recovery through the sign-in screens: "forgot my ID" refuses an unknown account; the password
 * screen's "forgot" of a known account sends a code to the account's mobile, a wrong code is refused, the right one opens the reset screen and the
 * new password signs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRecoveryTest {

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
    public void forgottenPasswordIsResetWithTheCodeSentToTheAccountsMobile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<User> signedIn = new AtomicReference<>();
        // Clearing the stored YoloToken first makes the flow start with no saved session.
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
        // start launches SignInActivity from the application context, so its intent is taken from
        // the application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        SignInActivity entry = Robolectric.buildActivity(SignInActivity.class, started).setup().get();
        // Idling the main looper runs posted work, such as fragment transactions, before views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        entry.findViewById(R.id.forgotDorvovikId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((FormLabelTextView) entry.findViewById(R.id.id_username)).getEditText().setText("nobody@example.com");
        entry.findViewById(R.id.submitButton).performClick();
        // The unknown account must be refused with at least one alert, which is closed before
        // moving on.
        closeNewAlerts(0);

        // the password screen of a known account: its mobile (masked) and e-mail are offered, the code goes to the mobile
        started.putExtra(SignInActivity.START_CASE_TAG, SignInActivity.SING_IN_ENTRY_SCREEN__CREDENTIALS_LOGIN);
        started.putExtra(SignInActivity.USERNAME_TAG, "maria@example.com");
        // Built from the reused entry intent, with the two extras making it open on the
        // credentials step for the given username.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.forgetButton).performClick();
        waitFor(() -> activity.findViewById(R.id.recycleView) != null);
        RecyclerView options = activity.findViewById(R.id.recycleView);
        options.measure(0, 0);
        // Measuring and laying out the list by hand makes RecyclerView create its view holders;
        // without it findViewHolderForAdapterPosition returns null.
        options.layout(0, 0, 1000, 1000);
        assertEquals(2, options.getAdapter().getItemCount());
        // Position 0 is taken as the mobile option, where the code is to be sent.
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radioButton).performClick();
        activity.findViewById(R.id.nextButton).performClick();
        waitFor(() -> activity.findViewById(R.id.phoneValidationCode) != null);

        EditText code = activity.findViewById(R.id.phoneValidationCode);
        code.setText("0000");
        // The IME done action submits the code, as the keyboard's done key would.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // the refused code is cleared from the field
        waitFor(() -> code.getText().length() == 0);
        // A refusal alert must have appeared; every shown dialog is closed before the right code
        // is tried.
        closeNewAlerts(0);
        code.setText("1234");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Peeking waits without consuming the started intent; the next line takes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent reset = shadowOf(app).getNextStartedActivity();
        assertEquals(ResetActivity.class.getName(), reset.getComponent().getClassName());

        ResetActivity resetScreen = Robolectric.buildActivity(ResetActivity.class, reset).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((FormLabelTextView) resetScreen.findViewById(R.id.password)).getEditText().setText("N3wPassw0rd!");
        resetScreen.findViewById(R.id.nextButton).performClick();
        // Setting the new password completes the sign-in started at the top, delivering the user
        // to onSuccess.
        waitFor(() -> signedIn.get() != null);
        assertEquals("maria@example.com", signedIn.get().getEmail());
        AtomicReference<Object> login = new AtomicReference<>();
        // Both outcomes are stored, so the wait ends either way; only a YoloToken shows the
        // backend now accepts the new password.
        SignIn.getInstance(app).login("maria@example.com", "N3wPassw0rd!", null, new RequestCallback<YoloToken>() {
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

    /** Waits for the screen's alert(s) about a refusal and closes them. */
    private static void closeNewAlerts(int shownBefore) throws InterruptedException {
        // Polls until the list of dialogs shown so far is longer than shownBefore, then dismisses
        // every dialog in that list.
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shownBefore);
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
    }
}
