/*
 * Drives the saved cards screen for a signed-in user. The helper signs in by launching the SDK's
 * credentials screen by hand, then the test deletes cards through the fragment's view model. An
 * unknown card must raise no dialog, and a known card is removed only after the positive button.
 * It signs out at the end.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import gr.dorvovik.box.boxCode.fragments.profile.cards.CardManagementFragment
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.flow.signin.SignInCallback
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.util.LanguageUtils
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView
import gr.dorvovik.id.sdk.ui.flow.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The saved cards screen lists the signed-in user's cards and deletes one after confirmation. */
@RunWith(RobolectricTestRunner::class)
class CardManagementActivityTest {

    /**
     * Starts the test backend once for the whole class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    /**
     * SignIn.start only records the launch of the sign-in activity. The test takes that intent and
     * adds extras to open the credentials screen with the username filled in, then builds the
     * activity itself.
     */
    private fun signIn(username: String, password: String) {
        val app = RuntimeEnvironment.getApplication()
        var user: User? = null
        SignIn.getInstance(app).start(object : SignInCallback {
            override fun onCancel() {}
            // Cancel and error are ignored. They leave user null, so the final wait is not
            // satisfied.
            override fun onError(error: Throwable, errorCode: String?) {}
            override fun onSuccess(signedIn: User, applicationLanguage: LanguageUtils.Languages) { user = signedIn }
        })
        val intent = shadowOf(app).nextStartedActivity
            .putExtra(SignInActivity.START_CASE_TAG, SignInActivity.SING_IN_ENTRY_SCREEN__CREDENTIALS_LOGIN)
            .putExtra(SignInActivity.USERNAME_TAG, username)
        val screen = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        // The password field appears after setup, so the test waits before typing.
        SignedInSession.waitFor { screen.findViewById<FormLabelTextView>(gr.dorvovik.id.sdk.R.id.password) != null }
        screen.findViewById<FormLabelTextView>(gr.dorvovik.id.sdk.R.id.password)!!.editText.setText(password)
        screen.findViewById<android.view.View>(gr.dorvovik.id.sdk.R.id.submitButton)!!.performClick()
        // Sign-in is done only when onSuccess has delivered the user.
        SignedInSession.waitFor { user != null }
    }

    @Test
    fun listsTheCardsAndDeletesOneOnlyAfterConfirmation() {
        signIn("nikos@example.com", "Secret123")
        val activity = Robolectric.buildActivity(CardManagementActivity::class.java).setup().get()
        // The test acts on the fragment's view model directly instead of tapping rows.
        val cards = activity.supportFragmentManager.fragments.filterIsInstance<CardManagementFragment>().single().viewModel
        // Waits until both of the user's cards have loaded.
        SignedInSession.waitFor { cards.currentState?.cards.orEmpty().size == 2 }
        // Takes the card with no expiration text as the one to delete.
        val master = cards.currentState!!.cards!!.first { it.expirationText == null }

        // a card the list does not hold is not offered for deletion
        cards.onDeleteCard("999999******9999")
        // Runs the queued main-looper work first, so a dialog posted by the call would already
        // exist.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, ShadowDialog.getLatestDialog())

        cards.onDeleteCard(master.actualPan)
        // A card the list holds raises a confirmation dialog. Deletion waits for its positive
        // button.
        SignedInSession.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedInSession.waitFor { cards.currentState!!.cards!!.size == 1 }
        // Only the card that was not confirmed for deletion remains.
        assertEquals("400000******0002", cards.currentState!!.cards!!.single().actualPan)

        // signed out again, so the next test starts as a guest
        LoginManager.sharedInstance.logout(null, null, null)
        // Logout has finished once the SDK's user service no longer holds a yoloToken.
        SignedInSession.waitFor { ServiceProvider.getInstance(RuntimeEnvironment.getApplication()).userService().yoloToken == null }
    }
}
