/*
 * Signs in, opens the contests-won screen and waits until its list holds the two won contests. It
 * then confirms the prize of one contest twice through ContestsRepository, using the same id both
 * times. The first confirmation must come back as a Remote result and the second must not, so only
 * the first confirmation is accepted.
 */
package gr.dorvovik.box.boxCode.activities.contests

import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository.RepositoryResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The contests the user won are listed; a prize is confirmed once, a second confirmation finds none. */
@RunWith(RobolectricTestRunner::class)
class ContestsWonActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun backend() { SignedInSession.backend() }
    }

    /**
     * Turns the callback-based confirmPrize into a blocking call: the callback stores the result,
     * and waitUntil polls until it is set. If outcome is still null when waitUntil returns, the !!
     * throws and fails the test.
     */
    private fun confirm(externalContestId: Long): RepositoryResult {
        var outcome: RepositoryResult? = null
        ContestsRepository.confirmPrize(externalContestId, true) { _, result, _, _ -> outcome = result }
        SignedInSession.waitUntil { outcome != null }
        return outcome!!
    }

    @Test
    fun wonContestsAreListedAndAPrizeIsConfirmedOnce() {
        SignedInSession.signIn()
        val activity = Robolectric.buildActivity(ContestsWonActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The adapter fills asynchronously, so the count is awaited first; the assert then fails
        // if the wait ended without reaching 2.
        SignedInSession.waitUntil { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter?.itemCount)

        assertEquals(RepositoryResult.Remote, confirm(502))
        // Same id as the line above, so this checks the repeated confirmation only.
        assertNotEquals(RepositoryResult.Remote, confirm(502))
    }
}
