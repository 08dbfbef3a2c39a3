/*
 * Exercises ChangeUserDetailsActivity and the screens it leads to for a signed-in account, against
 * the backend that IdSdkTestBackend starts before each test and stops after it. login turns
 * SignIn's callback into a blocking call that returns the token or the error. That lets each test
 * open the session and later prove a change by which credentials are accepted. Each flow passes
 * control as the app does: a field click asks for confirmation in an AlertDialog, the positive
 * button starts the next screen for a result, and the test builds that screen from the captured
 * intent and hands results back itself.
 */
package gr.dorvovik.id.sdk.ui.flow.details;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.IdSdkTestBackend;
import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.ServiceProvider;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.service.ValidationService;
import gr.dorvovik.id.sdk.ui.common.validation.password.PasswordValidationActivity;
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPActivity;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.flow.details.email.ChangeRegistrationEmailActivity;
import gr.dorvovik.id.sdk.ui.flow.details.phone.ChangeUsernameActivity;
import gr.dorvovik.id.sdk.ui.flow.pass.ChangePasswordActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SDK's screens: the host opens the user details of the signed-in user, who changes the
 * password, the e-mail or the mobile (each after the password check), or the recovery contact, which the
 * contact-details tab then lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeUserDetailsActivityTest {

    /**
     * Set in setUp and stopped in tearDown, so no backend outlives its test.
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

    /**
     * Returns a YoloToken on success or the RequestFailedException on error, and never null once
     * the wait ends. Callers tell the two apart with instanceof; for example, the old password
     * after a change comes back as the exception.
     */
    private static Object login(String username, String password) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        SignIn.getInstance(RuntimeEnvironment.getApplication()).login(username, password, null, new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(YoloToken token) {
                result.set(token);
            }

            @Override
            public void onError(RequestFailedException error) {
                result.set(error);
            }
        });
        // The callback arrives later, so polling until either branch has set the reference keeps
        // this call blocking.
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void passwordIsChangedFromTheUserDetailsAndAWeakOneIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(login("maria@example.com", "Passw0rd!") instanceof YoloToken);
        // Built without extras, so the screen loads the signed-in user by itself.
        ChangeUserDetailsActivity details = Robolectric.buildActivity(ChangeUserDetailsActivity.class).setup().get();
        // Opening through the user service must start this same activity class. The check reads
        // that start from the application's shadow and consumes it.
        ServiceProvider.getInstance(details).userService().openChangeUserDetailsActivity(details, 1);
        assertEquals(ChangeUserDetailsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the signed-in user is read from the server and shown
        FormLabelTextView firstName = details.findViewById(R.id.firstName);
        // The first name appears only after the user is read from the backend, so it serves as the
        // sign that the screen has loaded.
        waitFor(() -> "Maria".equals(firstName.getText().toString()));
        // Clicking the password field opens a confirmation dialog. Its positive button, pressed
        // next, starts ChangePasswordActivity for a result once the looper runs.
        details.findViewById(R.id.pass).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Started for a result, so the intent is kept to hand the result back to the details
        // screen later.
        Intent started = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(ChangePasswordActivity.class.getName(), started.getComponent().getClassName());

        ChangePasswordActivity passwordScreen = Robolectric.buildActivity(ChangePasswordActivity.class, started).setup().get();
        FormLabelTextView currentPassword = passwordScreen.findViewById(R.id.currentPassword);
        FormLabelTextView newPassword = passwordScreen.findViewById(R.id.newPassword);
        // The wrong current password stays in place while the new one is checked, so the first
        // real submit can fail only at the server.
        currentPassword.getEditText().setText("Wr0ngPass!");
        // a weak new password cannot be sent
        newPassword.getEditText().setText("weak");
        // With a weak new password the submit button stays disabled, so no request can be sent.
        assertFalse(passwordScreen.findViewById(R.id.submitButton).isEnabled());
        newPassword.getEditText().setText("N3wPassw0rd!");
        passwordScreen.findViewById(R.id.submitButton).performClick();
        // the server refuses a wrong current password
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.invalid_password), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        currentPassword.getEditText().setText("Passw0rd!");
        passwordScreen.findViewById(R.id.submitButton).performClick();
        // On success the screen finishes, and its result code is RESULT_OK.
        waitFor(passwordScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(passwordScreen).getResultCode());
        // Passed back by hand, because Robolectric does not route results between activities.
        shadowOf(details).receiveResult(started, Activity.RESULT_OK, null);
        // Proof of the change: the old password is now refused and the new one accepted.
        assertTrue(login("maria@example.com", "Passw0rd!") instanceof RequestFailedException);
        assertTrue(login("maria@example.com", "N3wPassw0rd!") instanceof YoloToken);
    }

    @Test
    public void emailChangeNeedsThePasswordThenSendsTheCheckToTheNewAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(login("maria@example.com", "Passw0rd!") instanceof YoloToken);
        ChangeUserDetailsActivity details = Robolectric.buildActivity(ChangeUserDetailsActivity.class).setup().get();
        FormLabelTextView firstName = details.findViewById(R.id.firstName);
        waitFor(() -> "Maria".equals(firstName.getText().toString()));
        // The e-mail field goes through the same confirmation, but it leads to
        // PasswordValidationActivity first.
        details.findViewById(R.id.email).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(PasswordValidationActivity.class.getName(), started.getComponent().getClassName());

        PasswordValidationActivity check = Robolectric.buildActivity(PasswordValidationActivity.class, started).setup().get();
        FormLabelTextView password = check.findViewById(R.id.current_password);
        password.getEditText().setText("Wr0ngPass!");
        check.findViewById(R.id.submitButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.invalid_password), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        password.getEditText().setText("Passw0rd!");
        check.findViewById(R.id.submitButton).performClick();
        // Only the correct password lets the check start ChangeRegistrationEmailActivity for a
        // result.
        waitFor(() -> shadowOf(check).peekNextStartedActivityForResult() != null);
        Intent changeEmail = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(ChangeRegistrationEmailActivity.class.getName(), changeEmail.getComponent().getClassName());
        ChangeRegistrationEmailActivity emailScreen = Robolectric.buildActivity(ChangeRegistrationEmailActivity.class, changeEmail).setup().get();
        ((FormLabelTextView) emailScreen.findViewById(R.id.recoverEmail)).getEditText().setText("maria.p@example.com");
        emailScreen.findViewById(R.id.submitButton).performClick();
        waitFor(() -> shadowOf(emailScreen).peekNextStartedActivityForResult() != null);
        // The new address reaches the next screen under the EMAIL extra. The code check itself is
        // then driven directly below.
        assertEquals("maria.p@example.com", shadowOf(emailScreen).getNextStartedActivityForResult().intent.getStringExtra("EMAIL"));

        // the host checks the new address with the code sent to it: a wrong code is refused, the right one changes it
        AtomicBoolean checked = new AtomicBoolean();
        // Clears starts queued on the details screen, so the next getNextStartedActivity returns
        // the OTPActivity that openForEmailValidation starts.
        shadowOf(details).clearNextStartedActivities();
        // Called with the details screen as context, so the OTP screen is started from it. Only
        // success is recorded; the wrong code is seen through the cleared field instead.
        ValidationService.getInstance(details).openForEmailValidation(true, null, "maria.p@example.com", false, null, new ValidationService.ValidationCallback() {
            @Override
            public void onSuccess() {
                checked.set(true);
            }

            @Override
            public void onError(RequestFailedException error) {
            }
        });
        OTPActivity otpScreen = Robolectric.buildActivity(OTPActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        EditText code = otpScreen.findViewById(R.id.phoneValidationCode);
        // A wrong code submitted with the keyboard's done action; the field being emptied is the
        // sign that it was refused.
        code.setText("0000");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> code.getText().length() == 0);
        code.setText("1234");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The right code triggers onSuccess, and signing in with the new address then proves the
        // change.
        waitFor(checked::get);
        assertTrue(login("maria.p@example.com", "Passw0rd!") instanceof YoloToken);
    }

    @Test
    public void mobileChangeNeedsThePasswordThenTheCodeSentToTheNewNumber() throws Exception {
        assertTrue(login("maria@example.com", "Passw0rd!") instanceof YoloToken);
        ChangeUserDetailsActivity details = Robolectric.buildActivity(ChangeUserDetailsActivity.class).setup().get();
        FormLabelTextView firstName = details.findViewById(R.id.firstName);
        waitFor(() -> "Maria".equals(firstName.getText().toString()));
        // The mobile field goes through the same confirmation and password check before
        // ChangeUsernameActivity.
        details.findViewById(R.id.mobile).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PasswordValidationActivity check = Robolectric.buildActivity(PasswordValidationActivity.class,
                shadowOf(details).getNextStartedActivityForResult().intent).setup().get();
        ((FormLabelTextView) check.findViewById(R.id.current_password)).getEditText().setText("Passw0rd!");
        check.findViewById(R.id.submitButton).performClick();
        waitFor(() -> shadowOf(check).peekNextStartedActivityForResult() != null);
        Intent changeMobile = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(ChangeUsernameActivity.class.getName(), changeMobile.getComponent().getClassName());

        ChangeUsernameActivity mobileScreen = Robolectric.buildActivity(ChangeUsernameActivity.class, changeMobile).setup().get();
        ((FormLabelTextView) mobileScreen.findViewById(R.id.recoverPhone)).getEditText().setText("6977000111");
        mobileScreen.findViewById(R.id.submitButton).performClick();
        waitFor(() -> shadowOf(mobileScreen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult otp = shadowOf(mobileScreen).getNextStartedActivityForResult();
        OTPActivity otpScreen = Robolectric.buildActivity(OTPActivity.class, otp.intent).setup().get();
        // the code sent to the new number: a wrong one is refused, the right one makes it the account's mobile
        EditText code = otpScreen.findViewById(R.id.phoneValidationCode);
        code.setText("0000");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> code.getText().length() == 0);
        // Checked between the wrong code and the right one: the new number cannot sign in yet, so
        // the wrong code changed nothing.
        assertTrue(login("6977000111", "Passw0rd!") instanceof RequestFailedException);
        code.setText("1234");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(otpScreen::isFinishing);
        // The OTP result and its intent are handed to the mobile screen, which finishes on
        // receiving them.
        shadowOf(mobileScreen).receiveResult(otp.intent, Activity.RESULT_OK, shadowOf(otpScreen).getResultIntent());
        assertTrue(mobileScreen.isFinishing());
        assertTrue(login("6977000111", "Passw0rd!") instanceof YoloToken);
    }

    @Test
    public void recoveryContactIsAddedThenChangedAndListedWithTheContactDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(login("maria@example.com", "Passw0rd!") instanceof YoloToken);
        ChangeUserDetailsActivity details = Robolectric.buildActivity(ChangeUserDetailsActivity.class).setup().get();
        FormLabelTextView firstName = details.findViewById(R.id.firstName);
        waitFor(() -> "Maria".equals(firstName.getText().toString()));
        // Input that is neither an e-mail nor a mobile number is refused after a single looper
        // idle, with no wait for the backend.
        FormLabelTextView recovery = details.findViewById(R.id.recoveryDataField);
        // neither an e-mail nor a mobile number
        recovery.getEditText().setText("maria.backup");
        details.findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.login_invalid_username_inserted), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // a recovery e-mail is added, then a recovery phone takes its place
        for (String contact : new String[]{"maria.backup@example.com", "6977000222"}) {
            recovery.getEditText().setText(contact);
            details.findViewById(R.id.submitButton).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            TextView saved = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(app.getString(R.string.change_user_details_success), saved.getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
        }

        // A new screen loads the contacts from the backend instead of reusing the first screen's
        // state.
        ChangeUserDetailsActivity again = Robolectric.buildActivity(ChangeUserDetailsActivity.class).setup().get();
        // The adapter may be set only after the contacts load, so the wait checks it for null
        // before counting two items.
        RecyclerView contacts = again.findViewById(R.id.contacts_recycler);
        // opened again, the contact details list the e-mail and the recovery phone that replaced the recovery e-mail
        waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() == 2);
        ((TabLayout) again.findViewById(R.id.selections_layout)).getTabAt(1).select();
        // Advancing the clock by 100 ms lets delayed work from the tab switch run before the
        // list's children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Child order follows the adapter: the account e-mail first, then the recovery phone.
        assertEquals("maria@example.com", ((TextView) contacts.getChildAt(0).findViewById(R.id.value)).getText().toString());
        assertEquals("6977000222", ((TextView) contacts.getChildAt(1).findViewById(R.id.value)).getText().toString());
    }
}
