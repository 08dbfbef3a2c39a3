/*
 * Drives the data tab of SecurityActivity for two accounts on the backend started per test,
 * signing each in first through login so the screen acts for that user. The first account is
 * refused deletion with an alert naming its extra service; the second downloads its data, confirms
 * deletion and is sent to PasswordValidationActivity, started for a result. Robolectric does not
 * deliver results between hand-built activities, so each child's result code is passed back to
 * SecurityActivity with receiveResult; that leads to the success screen and then to
 * SecurityActivity finishing with its own result. A last login with the old password must fail.
 */
package gr.dorvovik.id.sdk.ui.flow.security;

import static gr.dorvovik.id.sdk.IdSdkTestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.IdSdkTestBackend;
import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.ui.common.validation.password.PasswordValidationActivity;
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
 * The security screen's data tab: the user's data is downloaded; an account that still holds services cannot be deleted (they are named);
 * another is deleted after its password is checked (a wrong one is refused), the success screen follows and the
 * host hears that the user must be logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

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
     * Blocks until either callback has fired and returns the token or the RequestFailedException,
     * so callers tell the outcome by its type.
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
        waitFor(() -> result.get() != null);
        return result.get();
    }

    private static SecurityActivity openDataTab() {
        // A fresh screen built after the login, so it starts with that account signed in.
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        ((ViewPager) security.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return security;
    }

    private static String alertMessage() {
        // Reads the latest dialog's standard message view; throws a NullPointerException if no
        // dialog has been shown yet.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void accountIsDeletedAfterThePasswordCheckUnlessItHoldsServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(login("nikos@example.com", "Secret123") instanceof YoloToken);
        SecurityActivity blocked = openDataTab();
        blocked.findViewById(R.id.delete_user).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Only part of the message is checked: it must name the service that blocks deletion.
        assertTrue(alertMessage().contains("Extra subscription"));
        ShadowDialog.getLatestDialog().dismiss();

        assertTrue(login("maria@example.com", "Passw0rd!") instanceof YoloToken);
        SecurityActivity security = openDataTab();
        // the user's data comes as a PDF
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        security.findViewById(R.id.download_file).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.successful_download), alertMessage());
        ShadowDialog.getLatestDialog().dismiss();
        security.findViewById(R.id.delete_user).performClick();
        // The deletion confirmation is an AlertDialog, and its positive button agrees to delete.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The password check is started for a result, so the record comes from SecurityActivity's
        // shadow.
        Intent check = shadowOf(security).getNextStartedActivityForResult().intent;
        assertEquals(PasswordValidationActivity.class.getName(), check.getComponent().getClassName());

        PasswordValidationActivity passwordScreen = Robolectric.buildActivity(PasswordValidationActivity.class, check).setup().get();
        FormLabelTextView password = passwordScreen.findViewById(R.id.current_password);
        password.getEditText().setText("Wr0ngPass!");
        passwordScreen.findViewById(R.id.submitButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A wrong password keeps the user on the check screen with the invalid-password alert.
        assertEquals(app.getString(R.string.invalid_password), alertMessage());
        ShadowDialog.getLatestDialog().dismiss();
        password.getEditText().setText("Passw0rd!");
        passwordScreen.findViewById(R.id.submitButton).performClick();
        // The correct password finishes the check screen.
        waitFor(passwordScreen::isFinishing);
        // The check screen's result code is fed back to SecurityActivity by hand, which starts the
        // success screen.
        shadowOf(security).receiveResult(check, shadowOf(passwordScreen).getResultCode(), null);

        Intent success = shadowOf(security).getNextStartedActivityForResult().intent;
        assertEquals(SecuritySuccessfulDeletionActivity.class.getName(), success.getComponent().getClassName());
        SecuritySuccessfulDeletionActivity successScreen = Robolectric.buildActivity(SecuritySuccessfulDeletionActivity.class, success).setup().get();
        successScreen.finish();
        // Finishing the success screen sets its result code, which is handed back the same way.
        shadowOf(security).receiveResult(success, shadowOf(successScreen).getResultCode(), null);
        assertTrue(security.isFinishing());
        // -2 is the result SecurityActivity must leave for its caller after a deletion;
        // Activity.RESULT_OK is -1 and RESULT_CANCELED is 0, so it is neither.
        assertEquals(-2, shadowOf(security).getResultCode());
        // The deleted account can no longer sign in: the same credentials now give an error.
        assertTrue(login("maria@example.com", "Passw0rd!") instanceof RequestFailedException);
    }
}
