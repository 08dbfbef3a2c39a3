/*
 * Walks one account through the whole login chain from the profile tab. Control passes between
 * activities by taking each started intent from the application shadow and building the next
 * activity from it under Robolectric. The ID SDK's SignInActivity takes the username, then a
 * password; a refusal dialog is checked and dismissed before the right password is sent. Sign-in
 * then starts LoginOtpActivity, which sends a number and starts VerifyOTPActivity, where a wrong
 * code and then a right one are typed. The OTP result is handed back to the host with
 * receiveResult, after which the logout item appears and is clicked and confirmed.
 */
package gr.dorvovik.box.boxCode.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.activities.LoginOtpActivity
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.activities.VerifyOTPActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView
import gr.dorvovik.id.sdk.ui.flow.SignInActivity
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the profile tab: log in through the ID sign-in screen as the app opens it (username, then
 * password; a wrong password is refused), verify the phone number with the OTP the stand-in sends (a wrong code is
 * refused), then log out.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileLoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    /**
     * Collects every intent started while polling, because intents with no component may arrive
     * first, and returns the first one that names a class. If none arrives before waitFor gives
     * up, first throws and the test fails.
     */
    private fun nextStarted(): Intent {
        val started = ArrayList<Intent>()
        // the system's permission prompts are not part of the job
        SignedInSession.waitFor {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { started.add(it) }
            started.any { it.component != null }
        }
        return started.first { it.component != null }
    }

    /**
     * Returns the message text of the newest AlertDialog, or null when there is no dialog or the
     * newest one is not an AlertDialog.
     */
    private fun latestMessage() =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Clicks through the view model, picking the first current menu item whose type is an instance
     * of the given class; the state must already be loaded, or the !! throws.
     */
    private fun ProfileFragment.click(type: Class<out KmmMenuItem.Type>) =
        viewModel.onMenuItemClick(viewModel.currentState!!.menuItemsList.first { type.isInstance(it.menuType) })

    @Test
    fun logsInVerifiesThePhoneWithTheOtpAndLogsOut() {
        SignedInSession.loadConfiguration()
        // the guest chose where to deliver at the start
        AddressManager.sharedInstance.selectAddressMock(UserAddressModel().apply { id = 1; street = "Aiolou"; latitude = 37.98; longitude = 23.727 })
        val host = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        host.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_profile
        val profile = host.profileFragment
        // The guest menu must be filled before the login item can be picked.
        SignedInSession.waitFor { profile.viewModel.currentState?.menuItemsList.orEmpty().size > 1 }

        // The guest's login item opens the ID sign-in; the account's username, then its password complete it
        profile.click(KmmMenuItem.Type.Login::class.java)
        val signInIntent = nextStarted()
        assertEquals(SignInActivity::class.java.name, signInIntent.component?.className)
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, signInIntent).setup().get()
        // Each field appears only once the SDK has drawn its step, so the field is awaited before
        // use; the step's field with the phone id is given the username here.
        SignedInSession.waitFor { signIn.findViewById<FormLabelTextView>(gr.dorvovik.id.sdk.R.id.phone) != null }
        signIn.findViewById<FormLabelTextView>(gr.dorvovik.id.sdk.R.id.phone)!!.editText.setText("nikos@example.com")
        signIn.findViewById<View>(gr.dorvovik.id.sdk.R.id.nextButton)!!.performClick()
        // Tapping next moves the flow to its password step, whose field does not exist before.
        SignedInSession.waitFor { signIn.findViewById<FormLabelTextView>(gr.dorvovik.id.sdk.R.id.password) != null }
        val password = signIn.findViewById<FormLabelTextView>(gr.dorvovik.id.sdk.R.id.password)!!
        // a wrong password is refused with the stand-in's own text
        password.editText.setText("Wr0ngPass!")
        signIn.findViewById<View>(gr.dorvovik.id.sdk.R.id.submitButton)!!.performClick()
        // Polls for the refusal text; the dialog is then dismissed so that it is not mistaken for
        // a later one.
        SignedInSession.waitFor { SignedInSession.alertMessage() == "The password or code is not correct." }
        ShadowDialog.getLatestDialog().dismiss()
        // Still a guest after the refusal.
        assertFalse(UserSingleton.sharedInstance.userHasLoggedId())
        password.editText.setText("Secret123")
        signIn.findViewById<View>(gr.dorvovik.id.sdk.R.id.submitButton)!!.performClick()

        // the box session and profile follow; this account has no verified phone, so its check starts
        val otpIntent = nextStarted()
        assertEquals(LoginOtpActivity::class.java.name, otpIntent.component?.className)
        assertTrue(UserSingleton.sharedInstance.userHasLoggedId())
        // The stored user info comes from the ID account, so its e-mail matches the username typed
        // above.
        assertEquals("nikos@example.com", UserSingleton.sharedInstance.getDorvovikIduserInfo()?.email)
        // the SDK keeps the sign-in for the next start
        assertNotNull(SignIn.getInstance(host).systemService.yoloToken?.yoloToken)

        // The number is sent, a wrong code is refused with the stand-in's message, the right one verifies it
        val loginOtp = Robolectric.buildActivity(LoginOtpActivity::class.java, otpIntent).setup().get()
        // The number goes into the form field's inner EditText; continue sends it and starts the
        // verify screen, whose intent is taken next.
        loginOtp.findViewById<FormLabelTextView>(R.id.phone_input)!!.editText.setText("6900000002")
        loginOtp.findViewById<android.view.View>(R.id.continue_button)!!.performClick()
        val verifyIntent = nextStarted()
        assertEquals(VerifyOTPActivity::class.java.name, verifyIntent.component?.className)
        val verify = Robolectric.buildActivity(VerifyOTPActivity::class.java, verifyIntent).setup().get()
        SignedInSession.waitFor { verify.findViewById<EditText>(R.id.otp_text) != null }
        val code = verify.findViewById<EditText>(R.id.otp_text)!!
        // No button is tapped: setting the digits alone is what submits both the wrong code and
        // the right one. A fixed pause precedes the first code.
        Thread.sleep(500)
        code.setText("9999")
        // the stand-in's own text for a wrong code is shown
        SignedInSession.waitFor { latestMessage() == "The code is not correct." }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        code.setText("1234")
        // What is awaited is the first OTP screen finishing, not the verify screen, as the sign
        // that the whole check has ended.
        SignedInSession.waitFor { loginOtp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(loginOtp).resultCode)
        assertEquals("6900000002", UserSingleton.sharedInstance.userMsisdn)

        // back on the profile tab the account's menu replaces the guest's
        shadowOf(host).receiveResult(otpIntent, Activity.RESULT_OK, null)
        // Each activity here was built on its own controller, so the OTP result is handed to the
        // host by hand above; the menu is then polled until a logout item is present.
        SignedInSession.waitFor { profile.viewModel.currentState!!.menuItemsList.any { it.menuType is KmmMenuItem.Type.Logout } }

        // Log out after the confirmation; the app starts again at the splash as a guest
        profile.click(KmmMenuItem.Type.Logout::class.java)
        // The logout confirmation is an AlertDialog; its positive button confirms.
        SignedInSession.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The restart's UserDidLogout extra is read with a false default, so a missing extra fails
        // the check.
        val restart = nextStarted()
        assertEquals(SplashScreenActivity::class.java.name, restart.component?.className)
        assertTrue(restart.getBooleanExtra("UserDidLogout", false))
        assertFalse(UserSingleton.sharedInstance.userHasLoggedId())
    }
}
