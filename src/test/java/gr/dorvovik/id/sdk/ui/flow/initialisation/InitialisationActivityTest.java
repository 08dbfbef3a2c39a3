/*
 * Drives the account activation flow end to end against the backend that IdSdkTestBackend starts
 * before each test and stops after it. ActivateAccountManager is started from a plain host
 * activity, and the intent it launches is captured and rebuilt as the InitialisationActivity under
 * test. The single test then works through the screens in order: code, name confirmation, password
 * and congratulations, waiting each time for the next view to appear. The result is read through
 * the SignInCallback, whose user is kept in an AtomicReference so the polling in waitFor sees it.
 */
package gr.dorvovik.id.sdk.ui.flow.initialisation;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.IdSdkTestBackend;
import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.flow.initialisation.ActivateAccountManager;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Activation of a prepared account through its screens: a wrong code is refused, the right one shows the
 * account's name to confirm, a weak password cannot be set and a strong one activates the account.
 */
@RunWith(RobolectricTestRunner.class)
public class InitialisationActivityTest {

    /**
     * Backend handle for the current test; set in setUp and passed back in tearDown, so every test
     * starts its own.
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
    public void wrongCodeIsRefusedAndTheRightOneActivatesTheAccount() throws Exception {
        // A bare activity taken through its lifecycle serves only as the context the manager
        // starts the activation screen from, and its shadow records that start.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<User> activated = new AtomicReference<>();
        // Only onSuccess records anything; cancel and error are ignored, so a failed activation
        // leaves activated null and the final wait never sees it set.
        ActivateAccountManager.Companion.getInstance(host, null, null).start(null, new SignInCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(Throwable error, String errorCode) {
            }

            @Override
            public void onSuccess(User user, LanguageUtils.Languages applicationLanguage) {
                activated.set(user);
            }
        }, null, true);
        // Robolectric does not launch started activities, so the intent is taken from the host's
        // shadow and the screen is built from it by hand, keeping whatever extras the manager put
        // there.
        Intent started = shadowOf(host).getNextStartedActivity();
        InitialisationActivity activity = Robolectric.buildActivity(InitialisationActivity.class, started).setup().get();
        FormLabelTextView code = activity.findViewById(R.id.code);
        code.getEditText().setText("WRONG1");
        activity.findViewById(R.id.add_code_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The refusal dialog is closed before the field is reused for the right code.
        ShadowDialog.getLatestDialog().dismiss();

        code.getEditText().setText("ACT4711");
        activity.findViewById(R.id.add_code_button).performClick();
        // The surname view exists only once the confirmation step is shown, so its appearance
        // marks that the code was accepted.
        waitFor(() -> activity.findViewById(R.id.surname) != null);
        assertEquals("Kostas", ((FormLabelTextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("Dimitriou", ((FormLabelTextView) activity.findViewById(R.id.surname)).getText().toString());
        activity.findViewById(R.id.confirmButton).performClick();
        // The finish button appearing marks the password step.
        waitFor(() -> activity.findViewById(R.id.finishButton) != null);

        FormLabelTextView password = activity.findViewById(R.id.password);
        password.getEditText().setText("weak");
        // Checked right after the text change with no wait, so the button's state must follow the
        // field at once.
        assertFalse(activity.findViewById(R.id.finishButton).isEnabled());
        password.getEditText().setText("Kostas2024!");
        activity.findViewById(R.id.finishButton).performClick();
        // The congratulations title marks the last step; its submit button hands the user to the
        // callback.
        waitFor(() -> activity.findViewById(R.id.dorvovik_id_congrats_title) != null);
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> activated.get() != null);
        // The user passed to onSuccess must carry the prepared account's e-mail as its username.
        assertEquals("kostas@example.com", activated.get().getUsername());
    }
}
