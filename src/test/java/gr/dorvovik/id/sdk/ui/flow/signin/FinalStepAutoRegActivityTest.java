package gr.dorvovik.id.sdk.ui.flow.signin;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.function.BooleanSupplier;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.IdSdkTestBackend;
import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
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
 * A registration still awaiting its e-mail confirmation: signing in offers to send the confirmation again; it
 * is sent and the final step says so, and once the account has no confirmations left the final step offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class FinalStepAutoRegActivityTest {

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
    public void aPendingRegistrationGetsItsConfirmationAgainUntilNoneIsLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts with no stored token, so the screen shows the signed-out flow this test drives.
        SignIn.getInstance(app).getSystemService().deleteYoloToken();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, new Intent(app, SignInActivity.class)).setup().get();
        // Runs the work posted during setup, so the views are ready before the test types into
        // them.
        shadowOf(Looper.getMainLooper()).idle();

        FinalStepAutoRegActivity sent = resendConfirmation(activity, app);
        assertEquals(sent.getString(R.string.preactive_success_title), ((TextView) sent.findViewById(R.id.textView)).getText().toString());
        assertEquals(View.GONE, sent.findViewById(R.id.resendButton).getVisibility());

        FinalStepAutoRegActivity refused = resendConfirmation(activity, app);
        assertEquals(refused.getString(R.string.preactive_email_failed_title), ((TextView) refused.findViewById(R.id.textView)).getText().toString());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.resendButton).getVisibility());
    }

    /** Signs in with the pending e-mail, confirms the offer to send the confirmation again and opens the final step. */
    private static FinalStepAutoRegActivity resendConfirmation(SignInActivity activity, Application app) throws InterruptedException {
        // On the first pass this is the number of dialogs already shown. On the second pass it
        // includes the first pass's offer, so the wait below ends only when a newer dialog
        // appears.
        int shown = ShadowDialog.getShownDialogs().size();
        ((FormLabelTextView) activity.findViewById(R.id.phone)).getEditText().setText("anna@example.com");
        activity.findViewById(R.id.nextButton).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.message is the view that holds an AlertDialog's message text.
        assertEquals(activity.getString(R.string.pending_email_confirmation_message), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the intent in place and getNext below removes it. The second pass therefore
        // sees only the activity that pass itself started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FinalStepAutoRegActivity.class.getName(), next.getComponent().getClassName());
        // The activity is built from the intent that was actually started, so whatever extras the
        // sign-in screen put in it reach the final step.
        return Robolectric.buildActivity(FinalStepAutoRegActivity.class, next).setup().get();
    }
}
