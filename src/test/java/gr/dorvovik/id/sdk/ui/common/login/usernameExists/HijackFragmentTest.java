/*
 * Drives the real sign-in activity from SignIn.start through phone entry into HijackFragment,
 * using a number the backend treats as an account's unverified username. The SignInCallback
 * records the signed-in user, and waitFor pumps the main looper until the fragment, an error
 * dialog or that user appears. A wrong password must show the error dialog and leave the user
 * unset, and the account's password must then sign in.
 */
package gr.dorvovik.id.sdk.ui.common.login.usernameExists;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.IdSdkTestBackend;
import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.flow.signin.SignInCallback;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.util.LanguageUtils;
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
 * A mobile number that is an account's unverified username: the sign-in offers to sign in to that account or
 * to take the number for a new one; a wrong password is refused and the account's password signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class HijackFragmentTest {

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
    public void anUnverifiedNumberSignsInToItsAccountWithItsPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<User> signedIn = new AtomicReference<>();
        // Runs before start, so the flow begins without a stored yolo token left in the shared SDK
        // state.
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
        // start launched the sign-in activity by intent; Robolectric records that intent, and
        // building the activity from it with setup runs it through to resumed.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((FormLabelTextView) activity.findViewById(R.id.phone)).getEditText().setText("6977000009");
        activity.findViewById(R.id.nextButton).performClick();
        // The fragment replaces the phone screen only after the backend's reply is handled.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HijackFragment);
        // Idles once more so the fragment transaction's pending work runs before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View hijack = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        // The title is the string resource formatted with the entered number.
        assertEquals(activity.getString(R.string.login_username_exist_title, "6977000009"), ((TextView) hijack.findViewById(R.id.textView)).getText().toString());
        assertTrue(hijack.findViewById(R.id.new_user).hasOnClickListeners());

        FormLabelTextView password = hijack.findViewById(R.id.password);
        // Continuing as the existing user stays disabled until a password is typed.
        assertFalse(hijack.findViewById(R.id.existing_user).isEnabled());
        password.getEditText().setText("Wr0ngPass!");
        hijack.findViewById(R.id.existing_user).performClick();
        // The refused password is reported in a dialog, whose message is checked below.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("The password or code is not correct.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Dismissing every dialog closes the error before the second attempt.
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        // The refused password never reaches onSuccess.
        assertNull(signedIn.get());

        // The account's own password, which signs in.
        password.getEditText().setText("Stavros2026");
        hijack.findViewById(R.id.existing_user).performClick();
        waitFor(() -> signedIn.get() != null);
        // The signed-in user is the account that owns the number, identified by its email.
        assertEquals("stavros@example.com", signedIn.get().getEmail());
    }
}
