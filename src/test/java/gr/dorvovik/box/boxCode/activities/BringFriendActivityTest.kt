/*
 * Exercises the bring-a-friend screen against the test backend for two accounts. The first has an
 * invite code: it is shown, and the invite shares it with a short link. The second has none, so
 * its code view is hidden.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import gr.dorvovik.box.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Bring a friend shows the user's own code to invite with; a user without a code gets no code to share. */
@RunWith(RobolectricTestRunner::class)
class BringFriendActivityTest {

    companion object {
        /**
         * Starts the test backend once, before any test in the class.
         */
        @BeforeClass @JvmStatic fun backend() { SignedInSession.backend() }
    }

    @Test
    fun theUsersCodeIsSharedAndAUserWithoutOneSeesNone() {
        SignedInSession.signIn()
        var activity = Robolectric.buildActivity(BringFriendActivity::class.java).setup().get()
        // The code view may appear only after loading, so the test waits for it before reading.
        SignedInSession.waitUntil { activity.findViewById<TextView>(R.id.code_value) != null }
        val code = activity.findViewById<TextView>(R.id.code_value)!!
        assertEquals("MARIA1", code.text.toString())
        // the invite asks the link service for a short link and shares it with the user's code
        activity.findViewById<View>(R.id.bringFriendButton)!!.performClick()
        // peek does not consume the intent, so the next line still reads the same ACTION_SEND
        // intent.
        SignedInSession.waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_SEND }
        val text = shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!
        // Passing the text as the message prints the shared text on failure. The link must be the
        // service host plus eight lowercase hex characters.
        assertTrue(text, Regex("https://applinks\\.delivery-app\\.example/[0-9a-f]{8}").containsMatchIn(text) && "MARIA1" in text)

        // Signing in again replaces the session, so a new activity is built for the second user.
        SignedInSession.signIn("eleni@example.com", "Eleni2024")
        activity = Robolectric.buildActivity(BringFriendActivity::class.java).setup().get()
        SignedInSession.waitUntil { activity.findViewById<TextView>(R.id.code_value) != null }
        // The view exists but is GONE, which is why the earlier not-null wait still succeeds.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.code_value)!!.visibility)
    }
}
