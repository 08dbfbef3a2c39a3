package gr.dorvovik.id.sdk.ui.flow;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 3 through the SDK's screens: the host starts the sign-in, the sign-in screen asks for the
 * password of the account, and the login runs against the local stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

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
    public void signInWithPasswordShowsErrorForWrongPasswordAndSignsInWithTheRightOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<User> signedIn = new AtomicReference<>();
        // the SDK's stored sign-in outlives a test in the process: start signed out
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

        // no stored token: the host's start opens the sign-in screen
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
        started.putExtra(SignInActivity.START_CASE_TAG, SignInActivity.SING_IN_ENTRY_SCREEN__CREDENTIALS_LOGIN);
        started.putExtra(SignInActivity.USERNAME_TAG, "maria@example.com");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        FormLabelTextView password = activity.findViewById(R.id.password);
        password.getEditText().setText("Wr0ngPass!");
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        TextView message = error.findViewById(android.R.id.message);
        // the backend's own text for a rejected password is shown
        assertEquals("The password or code is not correct.", message.getText().toString());
        assertNull(signedIn.get());
        error.dismiss();

        password.getEditText().setText("Passw0rd!");
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> signedIn.get() != null);
        assertEquals("maria@example.com", signedIn.get().getEmail());
        assertNotNull(SignIn.getInstance(app).getSystemService().getYoloToken());
    }
}
