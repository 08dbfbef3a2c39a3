/*
 * Follows PIN fast login from set-up to use, driven through DeviceAuthorizationManager's companion
 * calls from a bare host activity, with the backend IdSdkTestBackend starts and stops around each
 * test. After a normal sign-in, the options screen leads to OTPActivity. Its accepted code starts
 * DeviceAuthActivity, where the PIN is set, and that PIN is what the later goToFastLogin screen
 * checks. typePin enters digits on the on-screen keypad and submits, and the callback given to
 * goToFastLogin receives the token string only for the right PIN.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.IdSdkTestBackend;
import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.deviceAuthorization.DeviceAuthorizationManager;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The signed-in user opens the SDK's fast-login options (the host app's call), picks PIN, is refused a wrong
 * phone code, gives the right one and sets a PIN; the next fast login refuses a wrong PIN and gives the host the
 * user's token for the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAuthActivityTest {

    private StandInBackendServer server;

    @Before
    public void setUp() throws Exception {
        server = IdSdkTestBackend.start();
    }

    @After
    public void tearDown() {
        IdSdkTestBackend.stop(server);
    }

    /**
     * Presses delete four times to clear earlier digits, then one key per digit, then done. For
     * example, typePin(s, 4, 8, 2, 1) clicks num4, num8, num2 and num1; more than four leftover
     * digits would not all be cleared.
     */
    private static void typePin(Activity screen, int... digits) {
        // Indexed by digit, so keys[d] is the button for d; a digit outside 0 to 9 throws
        // ArrayIndexOutOfBoundsException.
        int[] keys = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};
        for (int i = 0; i < 4; i++) screen.findViewById(R.id.del).performClick();
        for (int digit : digits) screen.findViewById(keys[digit]).performClick();
        screen.findViewById(R.id.done).performClick();
        // Idling runs the PIN check's main-thread work, so its outcome can be read as soon as this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pinSetUpFromTheFastLoginOptionsThroughThePhoneCodeThenFastLoginWithThatPin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only onSuccess sets it; onError sets nothing, so a failed sign-in leaves it null.
        AtomicReference<YoloToken> token = new AtomicReference<>();
        SignIn.getInstance(app).login("maria@example.com", "Passw0rd!", null, new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(YoloToken data) {
                token.set(data);
            }

            @Override
            public void onError(RequestFailedException error) {
            }
        });
        waitFor(() -> token.get() != null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty lambda is the callback argument; the options screen is then built from the
        // intent the host started.
        DeviceAuthorizationManager.Companion.openFastLoginOptions(host, () -> { });
        DeviceAuthOptionsActivity options = Robolectric.buildActivity(DeviceAuthOptionsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        options.findViewById(R.id.pinOptionLayout).performClick();
        // Choosing PIN starts OTPActivity later, hence the wait before the intent is taken.
        waitFor(() -> shadowOf(options).peekNextStartedActivity() != null);
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();
        EditText code = otp.findViewById(R.id.phoneValidationCode);
        code.setText("0000");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView refused = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("The code is not correct.", refused.getText().toString());
        // A wrong code leaves the OTP screen open, with only a dialog shown.
        assertFalse(otp.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        code.setText("1234");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(otp::isFinishing);

        // The accepted code makes OTPActivity start DeviceAuthActivity, read from its shadow, for
        // setting the PIN.
        DeviceAuthActivity setUp = Robolectric.buildActivity(DeviceAuthActivity.class, shadowOf(otp).getNextStartedActivity()).setup().get();
        typePin(setUp, 4, 8, 2, 1);
        // Saving the PIN starts DeviceAuthSuccessActivity, seen through the application's shadow,
        // and registers fast login.
        assertEquals(DeviceAuthSuccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DeviceAuthorizationManager.Companion.hasRegisteredFastLogin(app));

        AtomicReference<String> fastLogin = new AtomicReference<>();
        DeviceAuthorizationManager.Companion.goToFastLogin(host, fastLogin::set);
        // A new DeviceAuthActivity built from the intent goToFastLogin started on the host; the
        // same typePin drives it.
        DeviceAuthActivity login = Robolectric.buildActivity(DeviceAuthActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        typePin(login, 1, 2, 8, 4);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.device_auth_wrong_pin_message_on_login), message.getText().toString());
        // A wrong PIN shows the login message and does not call the callback.
        assertNull(fastLogin.get());
        ShadowDialog.getLatestDialog().dismiss();

        typePin(login, 4, 8, 2, 1);
        // The right PIN hands back the token string of the earlier sign-in and finishes the
        // screen.
        assertEquals(token.get().getYoloToken(), fastLogin.get());
        assertTrue(login.isFinishing());
    }
}
