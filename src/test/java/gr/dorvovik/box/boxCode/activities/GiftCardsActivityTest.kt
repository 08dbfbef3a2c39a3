/*
 * Claims rewards with points for a dedicated user, then cancels one of the resulting gift cards.
 * Two claims succeed and a third is refused with the server's message. The gift card list shows
 * the two cards. Cancelling the first card after confirmation removes it and refunds its points to
 * the loyalty singleton.
 */
package gr.dorvovik.box.boxCode.activities

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.repositories.RewardsRepository
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Rewards claimed with points become gift cards; a pending one is cancelled and its points come back. */
@RunWith(RobolectricTestRunner::class)
class GiftCardsActivityTest {

    companion object {
        /**
         * Starts the test backend once for the class.
         */
        @BeforeClass @JvmStatic fun backend() { SignedInSession.backend() }
    }

    /**
     * Claims one reward and blocks until the callback runs. It returns the repository result,
     * paired with the general error or, when that is null, the claim error.
     */
    private fun claim(rewardId: String): Pair<Repository.RepositoryResult?, ErrorWrapperModel?> {
        var outcome: Pair<Repository.RepositoryResult?, ErrorWrapperModel?>? = null
        // The first callback value is ignored. outcome becomes non-null on every callback,
        // failures included.
        RewardsRepository.claimReward(rewardId, "6900000004", { _, result, error, claimError -> outcome = result to (error ?: claimError) })
        SignedInSession.waitUntil { outcome != null }
        return outcome!!
    }

    @Test
    fun claimedRewardsAreListedAndAPendingOneIsCancelled() {
        // a user of her own: the claims spend her points
        SignedInSession.signIn("eleni@example.com", "Eleni2024")
        // A successful claim reports a Remote result.
        assertEquals(Repository.RepositoryResult.Remote, claim("reward-free-fries").first)
        assertEquals(Repository.RepositoryResult.Remote, claim("reward-coffee").first)
        // 100 points are left: the 1200-point reward is refused with the server's reason
        val refused = claim("reward-5-euro")
        assertEquals(Repository.RepositoryResult.Error, refused.first)
        // The refusal keeps the server's own wording.
        assertEquals("You do not have enough points for this reward.", refused.second?.getErrorMessage())

        val activity = Robolectric.buildActivity(GiftCardsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The refused claim produced no card, so only two are listed.
        SignedInSession.waitUntil { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter?.itemCount)
        // the fries card waits 48 hours for its code, so it is listed first and can be cancelled
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cancelButton)!!.performClick()
        SignedInSession.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirmation the cancelled card leaves the list.
        SignedInSession.waitUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter?.itemCount)
        // 100 points were left before cancelling, so 400 afterwards means the fries card refunded
        // 300.
        SignedInSession.waitUntil { LoyaltySingleton.sharedInstance.userLoyaltyModel?.remainingPoints == 400 }
        assertEquals(400, LoyaltySingleton.sharedInstance.userLoyaltyModel?.remainingPoints)
    }
}
