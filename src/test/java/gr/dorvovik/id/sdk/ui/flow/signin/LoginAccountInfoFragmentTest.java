/*
 * Runs reverse login through SignIn.start, with a callback that only records the signed-in user.
 * The intent that start launches is taken from the application and used to build SignInActivity,
 * so the screen is the one the flow opened. An unknown phone is entered first and its refusal
 * dialog is awaited and dismissed. Then a linked phone is entered. The LoginAccountInfoFragment
 * that fills the container must name the account, and its next button must hand that user to the
 * callback and finish the activity.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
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
 * Reverse login: a phone no account is known by is refused; a phone an account links for sign-in shows that
 * account, and continuing with it signs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountInfoFragmentTest {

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
    public void aLinkedPhoneContinuesAsItsAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A local variable cannot be reassigned from inside the anonymous callback, so this final
        // holder carries the user out. It stays null until onSuccess runs, and waitFor polls on
        // that.
        AtomicReference<User> signedIn = new AtomicReference<>();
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
        // Uses the intent the sign-in flow just started, so the activity receives whatever that
        // intent carries.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FormLabelTextView phone = activity.findViewById(R.id.phone);
        phone.getEditText().setText("6945550199");
        activity.findViewById(R.id.nextButton).performClick();
        // Waits for the refusal of the unknown phone. Dismissing every shown dialog afterwards
        // leaves none open for the second attempt.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);

        phone.getEditText().setText("6945550101");
        activity.findViewById(R.id.nextButton).performClick();
        // The fragment may be attached before its view exists, so the looper is idled before
        // requireView is called.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginAccountInfoFragment);
        shadowOf(Looper.getMainLooper()).idle();
        LoginAccountInfoFragment info = (LoginAccountInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(((TextView) info.requireView().findViewById(R.id.textView)).getText().toString().contains("maria@example.com"));
        info.requireView().findViewById(R.id.next).performClick();
        waitFor(() -> signedIn.get() != null);
        assertEquals("maria@example.com", signedIn.get().getEmail());
        // A successful sign-in must also close the sign-in screen, not only call the callback.
        assertTrue(activity.isFinishing());
    }
}
