/*
 * Checks the sample review sheets that OrdersFragment raises, from the order history, for free
 * samples. The sheet helper waits for the sheet naming a given sample and checks that only one
 * sheet is showing. sampleStatus reads the sample's review status straight from the backend's
 * order list. The test closes the first sheet, then walks the second through start, terms, ratings
 * and submit, checking the backend status after each step.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.baseComponents.fragments.OrdersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A free sample that came with an earlier order asks for its review in the order history; answered, it is sent, closed, it is rejected. */
@RunWith(RobolectricTestRunner::class)
class SamplingReviewDialogFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun backend() { SignedInSession.backend() }
    }

    private fun sheet(fragment: OrdersFragment, name: String): SamplingReviewDialogFragment {
        // The wait matches on the sample's name, so it ends only once the expected sheet has
        // replaced the previous one.
        SignedInSession.waitFor {
            (fragment.childFragmentManager.findFragmentByTag("SamplingReviewDialogFragment") as? SamplingReviewDialogFragment)
                ?.takeIf { it.isResumed }?.viewModel?.sample?.name == name
        }
        // one sheet at a time, however many times the list is redrawn
        assertEquals(1, fragment.childFragmentManager.fragments.count { (it as? SamplingReviewDialogFragment)?.dialog?.isShowing == true })
        return fragment.childFragmentManager.findFragmentByTag("SamplingReviewDialogFragment") as SamplingReviewDialogFragment
    }

    /**
     * Reads the orders list with the user's token. first() fails the test if the order is missing.
     */
    private fun sampleStatus(token: String, order: String): String = SignedInSession.call("GET", "api/orders/get/userList", null, token)
        .getAsJsonObject("payload").getAsJsonArray("orders").map { it.asJsonObject }
        .first { it.get("_id").asString == order }.getAsJsonObject("sample").get("reviewStatus").asString

    @Test
    fun aPendingSampleAsksForItsReviewAnsweredItIsSentClosedItIsRejected() {
        SignedInSession.signIn("sofia@example.com", "Sofia2026")
        val token = SignedInSession.tokenFor("sofia@example.com", "Sofia2026")
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = OrdersFragment.getInstance()
        // commitNow attaches the fragment at once, so it is in place before the waits below start.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // the newer order's sample comes first; closing its sheet rejects it
        sheet(fragment, "Spicy sauce").requireView().findViewById<View>(R.id.close_button)!!.performClick()
        SignedInSession.waitFor { sampleStatus(token, "order-sofia-1") == "REJECTED" }

        // the other order's sample follows: its review needs every question rated and the terms accepted
        val review = sheet(fragment, "Iced tea")
        val view = review.requireView()
        // The start button is pressed first; the two question rows are waited for only after it.
        view.findViewById<View>(R.id.startButton)!!.performClick()
        val submit = view.findViewById<View>(R.id.submitButton)!!
        val questions = view.findViewById<RecyclerView>(R.id.questionsRecycler)!!
        SignedInSession.waitFor { questions.childCount == 2 }
        view.findViewById<View>(R.id.terms_check_box)!!.performClick()
        questions.getChildAt(0).findViewById<RatingBar>(R.id.ratingBar)!!.rating = 4f
        assertFalse("one question is still unanswered", submit.isEnabled)
        // Pressing submit while it is disabled must leave the sample PENDING at the backend.
        submit.performClick()
        assertEquals("PENDING", sampleStatus(token, "order-sofia-2"))

        questions.getChildAt(1).findViewById<RatingBar>(R.id.ratingBar)!!.rating = 5f
        assertTrue(submit.isEnabled)
        submit.performClick()
        // Success shows as a filled title together with a completed flow in the view model.
        SignedInSession.waitFor { view.findViewById<TextView>(R.id.picker_title_textview)!!.text.isNotEmpty() && review.viewModel?.flowCompleted == true }
        assertEquals("REVIEWED", sampleStatus(token, "order-sofia-2"))
        // The balance is parsed from the user record. If the field is missing, the regex yields
        // null and the equality fails.
        assertEquals(50, SignedInSession.call("GET", "api/users/me", null, token).toString().let { Regex("\"remainingPoints\":(\\d+)").find(it)?.groupValues?.get(1)?.toInt() })
    }
}
