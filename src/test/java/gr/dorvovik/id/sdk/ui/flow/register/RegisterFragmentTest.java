/*
 * Registers a new account through a SignInActivity built directly, with no stored token, against
 * the backend started per test. The entered e-mail has no account, so a dialog offers one, and its
 * positive button brings up the register screen. That screen is a fragment in the container over
 * the login screen, so its fields are found through shown. Reaching EmailValidationFragment shows
 * the account was made, and a login with the new credentials must then succeed.
 */
package gr.dorvovik.id.sdk.ui.flow.register;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.IdSdkTestBackend;
import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.ui.common.validation.email.EmailValidationFragment;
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
 * Registration through the sign-in screens: an e-mail without an account is offered a new one, a weak password
 * cannot be sent, and the account made with a strong one waits for its e-mail check and signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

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
    public void anUnknownEmailRegistersWithAStrongPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.getInstance(app).getSystemService().deleteYoloToken();
        // Built from a plain intent without SignIn.start, so no callback receives a result;
        // success is judged by the login at the end.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, new Intent(app, SignInActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((FormLabelTextView) activity.findViewById(R.id.phone)).getEditText().setText("irini.k@example.com");
        activity.findViewById(R.id.nextButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((FormLabelTextView) shown(activity, R.id.firstName)).getEditText().setText("Irini");
        ((FormLabelTextView) shown(activity, R.id.lastName)).getEditText().setText("Karali");
        FormLabelTextView password = shown(activity, R.id.password);
        password.getEditText().setText("weak");
        // The next button must turn off as soon as the weak password is set, with no wait in
        // between.
        assertFalse(shown(activity, R.id.nextButton).isEnabled());
        password.getEditText().setText("Irini2024!");
        shown(activity, R.id.nextButton).performClick();
        // The e-mail check screen taking the container marks that the account was created.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EmailValidationFragment);

        AtomicReference<Object> login = new AtomicReference<>();
        // The login runs while the e-mail check screen is still open and must still give a token,
        // not an error.
        SignIn.getInstance(app).login("irini.k@example.com", "Irini2024!", null, new RequestCallback<YoloToken>() {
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

    /** A view of the screen on top (the register screen is added over the login screen). */
    private static <T extends View> T shown(SignInActivity activity, int id) {
        // requireView throws if the top fragment has no view yet, so a lookup made before the
        // register screen is shown fails at once instead of returning null.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(id);
    }
}
