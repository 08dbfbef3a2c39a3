/*
 * Drives the forgot-ID path of SignInActivity under Robolectric, against the backend that
 * IdSdkTestBackend starts before each test and stops after it. The test clears any stored token
 * and enters a mobile number. It waits for the list of matching accounts, checks that next stays
 * disabled until an account is picked, and then follows the started intent into
 * EmailValidationActivity. The validation screen is built from that captured intent, not a fresh
 * one, so it gets whatever the sign-in screen put into it.
 */
package gr.dorvovik.id.sdk.ui.common.validation.email;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * A forgotten ID found by the account's mobile: its e-mail is offered, nothing is sent until it is chosen,
 * and the recovery e-mail sent to it is announced on the e-mail validation screen, which leaves the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailValidationActivityTest {

    /**
     * Set in setUp and stopped in tearDown, so each test gets its own backend.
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
    public void aForgottenIdIsSentToTheAccountsEmail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Removes any YoloToken kept by the system service, so SignInActivity starts without one.
        SignIn.getInstance(app).getSystemService().deleteYoloToken();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, new Intent(app, SignInActivity.class)).setup().get();
        // Runs the main looper's queued work so the screen's setup has finished before the first
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.forgotDorvovikId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((FormLabelTextView) activity.findViewById(R.id.id_username)).getEditText().setText("6900000004");
        activity.findViewById(R.id.submitButton).performClick();
        // The account lookup answers later, so this polls until the list view exists instead of
        // idling the looper once.
        waitFor(() -> activity.findViewById(R.id.recycleView) != null);

        RecyclerView accounts = activity.findViewById(R.id.recycleView);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition(0) below would return null.
        accounts.measure(0, 0);
        accounts.layout(0, 0, 1000, 1000);
        assertEquals(1, accounts.getAdapter().getItemCount());
        assertFalse(activity.findViewById(R.id.nextButton).isEnabled());
        accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radioButton).performClick();
        activity.findViewById(R.id.nextButton).performClick();
        // The start is read from the application's shadow, and peek leaves the intent queued so
        // getNextStartedActivity can take it on the next line.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EmailValidationActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Built from the captured intent, so the extras the sign-in screen passed reach the
        // validation screen.
        EmailValidationActivity validation = Robolectric.buildActivity(EmailValidationActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(validation.getString(R.string.email_dorvovik_id_recover_title, "eleni@example.com"),
                ((TextView) validation.findViewById(R.id.title)).getText().toString());
        // The home button finishes the validation screen, which ends the recovery path here.
        validation.findViewById(R.id.goToHomeButton).performClick();
        assertTrue(validation.isFinishing());
    }
}
