/*
 * Signs in, links the same supermarket card twice through SMCardsRepository (once with a refused
 * PIN, then with an accepted one), and creates a second card through the repository. It then opens
 * SmCardsActivity and expects its list to hold both cards. Every repository call reports back
 * through a callback, so each step waits on a captured value before asserting.
 */
package gr.dorvovik.box.boxCode.activities

import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository.RepositoryResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.SMCardsRepository
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCreateSMCardRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiLoginSmCardRequest
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Supermarket cards are linked with their PIN (a wrong one is refused) or created, then listed. */
@RunWith(RobolectricTestRunner::class)
class SmCardsActivityTest {

    companion object {
        /**
         * Runs once before any test, so every test in the class talks to the same backend.
         */
        @BeforeClass @JvmStatic fun backend() { SignedInSession.backend() }
    }

    /**
     * Tries the fixed card number with the given PIN and returns the repository result, paired
     * with the app error or, when that is null, the server error.
     */
    private fun link(pin: String): Pair<RepositoryResult, ErrorWrapperModel?> {
        var outcome: Pair<RepositoryResult, ErrorWrapperModel?>? = null
        SMCardsRepository.loginSMCard(ApiLoginSmCardRequest(cardId = "4000111122223333", pass = pin)) { _, result, error, serverError ->
            outcome = result to (error ?: serverError)
        }
        // The callback may run later, so the flag is polled until the outcome has been stored.
        SignedInSession.waitUntil { outcome != null }
        // This is never null here, because the wait above only returns once the callback has
        // stored a value.
        return outcome!!
    }

    @Test
    fun linkedAndCreatedCardsAreListedAndAWrongPinIsRefused() {
        SignedInSession.signIn("nikos@example.com", "Secret123")
        val refused = link("0000")
        assertEquals(RepositoryResult.Error, refused.first)
        assertEquals("The card details are not correct.", refused.second?.getErrorMessage())
        // After the refusal, the same card is linked with an accepted PIN, and the result must
        // come from the remote backend.
        assertEquals(RepositoryResult.Remote, link("card1234").first)
        var created: RepositoryResult? = null
        SMCardsRepository.createSMCard(ApiCreateSMCardRequest("Georgiou", "Nikos", "Aiolou", "30", "10551", "Center", "Athens",
            "6900000002", "nikos@example.com", "SUPERMARKET", "shop-souvlaki-corner", 37.98, 23.727)) { _, result, _, _ -> created = result }
        // Card creation also reports through a callback, so the test waits for its result before
        // asserting.
        SignedInSession.waitUntil { created != null }
        assertEquals(RepositoryResult.Remote, created)

        // The test signs in again before the activity starts, so the screen loads with a fresh
        // session.
        SignedInSession.signIn("nikos@example.com", "Secret123")
        val activity = Robolectric.buildActivity(SmCardsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list fills asynchronously; the two rows are the card linked above and the card
        // created above.
        SignedInSession.waitUntil { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter?.itemCount)
    }
}
