/*
 * Checks ConsentUserActivity for a signed-in user, against the backend IdSdkTestBackend provides
 * around each test. openSignedIn signs in, waits for the callback and only then builds the screen.
 * It is called a second time to read back what the first screen stored. form finds one tax id's
 * ConsentView among the two shown, and box picks a checkbox inside it, so the assertions read as
 * that form's state. A second test follows the terms link into WebViewActivity.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.IdSdkTestBackend;
import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.ui.common.web.WebViewActivity;
import gr.dorvovik.id.sdk.ui.component.user.ConsentView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Consent: nothing in the app opens ConsentUserActivity, so it is started as a host app starts the SDK's entry
 * point, for a signed-in user. One form per tax id the user holds; the choices of one are stored and come back with the
 * next sign-in; ticking "none" clears the marketing consents ticked before, and rejecting the profile clears accepting it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentUserActivityTest {

    private StandInBackendServer server;

    @Before
    public void setUp() throws Exception {
        server = IdSdkTestBackend.start();
    }

    @After
    public void tearDown() {
        IdSdkTestBackend.stop(server);
    }

    private static ConsentUserActivity openSignedIn() throws InterruptedException {
        // Set from either callback, with the token or the exception, so the wait ends on failure
        // too and the instanceof check tells which one came.
        AtomicReference<Object> result = new AtomicReference<>();
        SignIn.getInstance(RuntimeEnvironment.getApplication()).login("giorgos@example.com", "Giorgos77", null, new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(YoloToken token) {
                result.set(token);
            }

            @Override
            public void onError(RequestFailedException error) {
                result.set(error);
            }
        });
        waitFor(() -> result.get() != null);
        assertTrue(result.get() instanceof YoloToken);
        // Built with no intent, as a host would start it. Idling the looper runs queued
        // main-thread work before the forms are looked up.
        ConsentUserActivity screen = Robolectric.buildActivity(ConsentUserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The form of the tax id, among the forms shown (one per tax id). */
    private static ConsentView form(ConsentUserActivity screen, String taxId) {
        ViewGroup forms = screen.findViewById(R.id.consent_container);
        // Exactly two forms are expected; any other count fails here before a match is tried.
        assertEquals(2, forms.getChildCount());
        for (int i = 0; i < forms.getChildCount(); i++) {
            ConsentView form = (ConsentView) forms.getChildAt(i);
            // endsWith lets the afm label carry text before the id. The first form whose label
            // ends with the id is returned; for example, a label ending in 145678901 matches that
            // id.
            if (((TextView) form.findViewById(R.id.afm)).getText().toString().endsWith(taxId)) return form;
        }
        // Reached only when neither form's label ends with the id.
        throw new AssertionError("no form for " + taxId);
    }

    private static CheckBox box(ConsentView form, int id) {
        return form.findViewById(id);
    }

    @Test
    public void theChoicesOfATaxIdAreStoredAndReadBackWithTheNextSignIn() throws Exception {
        ConsentUserActivity screen = openSignedIn();
        ConsentView home = form(screen, "145678901");
        // shown as stored: partners' offers yes, the rest no, the profile kept
        assertTrue(box(home, R.id.partner_checkbox).isChecked());
        assertFalse(box(home, R.id.offer_checkbox).isChecked());
        assertTrue(box(home, R.id.accept_personal_profil_checkbox).isChecked());
        // performClick goes through the click listeners as a tap would, so the form's rules
        // between boxes run.
        box(home, R.id.ads_checkbox).performClick();
        assertTrue(box(home, R.id.ads_checkbox).isChecked());
        // "none" takes back the marketing consents ticked before
        box(home, R.id.no_checkbox).performClick();
        assertFalse(box(home, R.id.ads_checkbox).isChecked());
        assertFalse(box(home, R.id.partner_checkbox).isChecked());
        box(home, R.id.reject_personal_profil_checkbox).performClick();
        assertFalse(box(home, R.id.accept_personal_profil_checkbox).isChecked());
        // Completing sends the choices, and the screen finishes once that is done, which the wait
        // below relies on.
        home.findViewById(R.id.complete_button).performClick();
        waitFor(screen::isFinishing);

        // A second sign-in and a new screen, so these boxes show what the backend stored, not the
        // first screen's state.
        ConsentView stored = form(openSignedIn(), "145678901");
        assertFalse(box(stored, R.id.partner_checkbox).isChecked());
        assertFalse(box(stored, R.id.ads_checkbox).isChecked());
        assertFalse(box(stored, R.id.accept_personal_profil_checkbox).isChecked());
        assertTrue(box(stored, R.id.reject_personal_profil_checkbox).isChecked());
        assertTrue(box(stored, R.id.no_checkbox).isChecked());
    }

    @Test
    public void theTermsOpenInAWebScreenThatShowsTheirTitle() throws Exception {
        ConsentUserActivity screen = openSignedIn();
        screen.findViewById(R.id.showTermAndConditions).performClick();
        // The link's intent, taken from the consent screen's shadow, builds the web screen so it
        // receives the extras the link put in it.
        WebViewActivity terms = Robolectric.buildActivity(WebViewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.consent_show_terms_title), ((TextView) terms.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
