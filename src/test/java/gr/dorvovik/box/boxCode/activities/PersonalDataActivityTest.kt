/*
 * Checks the profile tab's personal data screen against the backend: saving the personalisation
 * consent, and deleting the profile through an OTP. The two helpers read the screens the app
 * starts from the application's queue of started intents, and the test builds each screen from the
 * intent it receives. Order matters because each read removes an intent from the queue. The queue
 * is emptied just before the menu click, so the next intent read belongs to that click. Results
 * are checked in the app's singletons and also by asking the backend directly with the user's
 * token.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.customViews.ConsentItemView
import gr.dorvovik.box.boxCode.fragments.profile.PersonalDataFragment
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.models.enums.OtpReasonEnum
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.personalData.KmmPersonalDataViewModel
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Personal data from the profile tab: the personalisation consent reaches the stand-in; deleting the profile asks for an OTP, deletes the profile and signs out. */
@RunWith(RobolectricTestRunner::class)
class PersonalDataActivityTest {

    /**
     * Runs once before any test in the class, so the base URL properties point at the backend
     * before any screen or repository is created.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    /**
     * Takes intents off the application's started-activity queue and skips the ones with no
     * component, so implicit intents are dropped. It returns null once the queue is empty, and
     * every call removes what it reads.
     */
    private fun nextScreen(): Intent? {
        var next: Intent?
        do next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity while (next != null && next.component == null)
        return next
    }

    /**
     * Polls nextScreen until a screen has been started. waitFor fails the test after 20 seconds,
     * so the return is only reached once intent has been set.
     */
    private fun started(): Intent {
        var intent: Intent? = null
        SignedInSession.waitFor { intent = nextScreen(); intent != null }
        return intent!!
    }

    @Test
    fun changesTheConsentAndAsksForAnOtpToDeleteTheProfile() {
        // Loads the configuration first because the marketing terms link checked later comes from
        // it.
        SignedInSession.loadConfiguration()
        SignedInSession.signIn()
        ViewModelPrefs.profilePrefs = KmmProfileViewModel.Prefs(true, "Maria")
        AddressManager.sharedInstance.selectAddressMock(UserAddressModel().apply { id = 1; street = "Aiolou"; latitude = 37.98; longitude = 23.727 })
        val host = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // Setting the selected item switches to the profile tab the way a tap on the bar would.
        host.findViewById<BottomNavigationView>(R.id.navView)!!.selectedItemId = R.id.navigation_profile
        val profile = host.profileFragment
        // The profile menu is filled asynchronously, so the click below waits until a PersonalData
        // entry exists.
        SignedInSession.waitFor { profile.viewModel.currentState?.menuItemsList.orEmpty().any { it.menuType is KmmMenuItem.Type.PersonalData } }
        // Empties the queue of whatever setup and the tab switch started, so the next started()
        // call returns the screen opened by this click.
        while (nextScreen() != null) Unit
        profile.viewModel.onMenuItemClick(profile.viewModel.currentState!!.menuItemsList.first { it.menuType is KmmMenuItem.Type.PersonalData })
        // Builds the screen from the captured intent, so it gets the extras the app put in it.
        val activity = Robolectric.buildActivity(PersonalDataActivity::class.java, started()).setup().get()
        // the rows are Compose items; their click goes to the screen's view model
        val personalData = PersonalDataFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }
            .invoke(activity.supportFragmentManager.findFragmentById(R.id.fragment_container)) as KmmPersonalDataViewModel
        // The personal data menu must hold its four entries before open() looks one up. first()
        // would throw if a type were missing.
        SignedInSession.waitFor { personalData.currentState?.menuItemsList.orEmpty().size == 4 }
        fun open(type: KmmMenuItem.Type) = personalData.onMenuItemClick(personalData.currentState!!.menuItemsList.first { it.menuType == type })

        // personalisation consent: nothing chosen yet, so nothing to save; agreeing is saved in the stand-in
        open(KmmMenuItem.Type.PersonalDataType.PersonalizationTerms)
        // The consent entry starts TermsGDPRActivity, and it is the next intent in the queue.
        val gdpr = Robolectric.buildActivity(TermsGDPRActivity::class.java, started()).setup().get()
        // its details are the configuration's marketing terms, shown in the app
        gdpr.findViewById<android.view.View>(R.id.learnMore)!!.performClick()
        val details = Robolectric.buildActivity(WebViewActivity::class.java, started()).setup().get()
        // The shadow WebView records the last URL loaded, which must be the backend base followed
        // by the configuration's relative path.
        assertEquals(SignedInSession.backend() + "configuration/legal/marketingTerms.html", shadowOf(details.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        val save = gdpr.findViewById<android.view.View>(R.id.save)!!
        // Save stays disabled until a consent choice is made. Tapping the agree row enables it.
        assertFalse(save.isEnabled)
        gdpr.findViewById<ConsentItemView>(R.id.profileAgree)!!.binding!!.root.performClick()
        assertTrue(save.isEnabled)
        save.performClick()
        // Saving is asynchronous, and the screen only finishes after it completes.
        SignedInSession.waitFor { gdpr.isFinishing }
        // Reads the user straight from the backend with the app's token, so the assertion covers
        // what the server stored and not only what the app remembers.
        val me = SignedInSession.call("GET", "api/users/me", null, UserSingleton.sharedInstance.getBoxToken())
        assertTrue(me.getAsJsonObject("payload").getAsJsonObject("user").getAsJsonObject("gdprConsent").get("accepted").asBoolean)
        // The app-side copy of the consent must match the server.
        assertEquals(true, UserSingleton.sharedInstance.userGDPR?.gdprConsent)

        // deleting the profile: confirmed, then a code is sent to the verified phone with the deletion reason; a wrong one is refused
        open(KmmMenuItem.Type.PersonalDataType.DeleteProfile)
        // Deleting the profile first opens LoginOtpActivity.
        val loginOtpIntent = started()
        assertEquals(LoginOtpActivity::class.java.name, loginOtpIntent.component!!.className)
        val loginOtp = Robolectric.buildActivity(LoginOtpActivity::class.java, loginOtpIntent).setup().get()
        loginOtp.findViewById<android.view.View>(R.id.delete_profile)!!.performClick()
        // The confirmation alert appears asynchronously. Its positive button confirms the
        // deletion.
        SignedInSession.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val verifyIntent = started()
        // The OTP screen is told why the code is asked for through the REASON extra.
        assertEquals(OtpReasonEnum.PROFILE_DELETION.nameText, verifyIntent.getStringExtra("REASON"))
        val verify = Robolectric.buildActivity(VerifyOTPActivity::class.java, verifyIntent).setup().get()
        SignedInSession.waitFor { verify.findViewById<EditText>(R.id.otp_text) != null }
        Thread.sleep(500)
        // Entering the text is enough to trigger verification, with no button press. A wrong code
        // brings up an alert with the refusal message.
        verify.findViewById<EditText>(R.id.otp_text)!!.setText("9999")
        SignedInSession.waitFor { SignedInSession.alertMessage() == "The code is not correct." }
        // A refused code leaves the OTP screen open, so the user can try again.
        assertFalse(verify.isFinishing)
        // the right code signs the user out, back to the splash
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Dismisses the alert, then enters the accepted code.
        verify.findViewById<EditText>(R.id.otp_text)!!.setText("1234")
        // Success finishes the LoginOtp screen, and the next started screen is the splash.
        SignedInSession.waitFor { loginOtp.isFinishing }
        assertEquals(SplashScreenActivity::class.java.name, started().component!!.className)
        // Local sign-in state is cleared after the deletion.
        assertFalse(UserSingleton.sharedInstance.userHasLoggedId())
        // the consumer API no longer has the profile: the next sign-in starts an empty one (no points, no consent)
        val next = SignedInSession.call("GET", "api/users/me", null, SignedInSession.tokenFor("maria@example.com", "Passw0rd!"))
            .getAsJsonObject("payload").getAsJsonObject("user")
        // A fresh token for the same credentials gets a newly created profile: zero remaining
        // points, and a consent object with no accepted key.
        assertEquals(0, next.getAsJsonObject("marketPlacePoints").get("remainingPoints").asInt)
        assertFalse(next.getAsJsonObject("gdprConsent").has("accepted"))
    }
}
