/*
 * Tests the home tab by reading the list that the fragment's helper builds, globalDataToShow,
 * rather than the cells drawn on screen. Each test first fetches the home sections in a blocking
 * call through the repository that Koin provides, then selects an address, builds
 * BottomNavigationActivity and waits for the helper's sections. The first test moves the address
 * so shops are listed, opens a shop through shopClicked and reads the started-activity queue, then
 * moves the address back so no shops remain. The second test copies the fetched contests into
 * ContestsRepository and checks the contests section.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Looper
import gr.dorvovik.box.boxCode.activities.ShopActivity
import gr.dorvovik.box.boxCode.adapters.main.MyBoxSection
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.stubserver.StandInBackendServer
import gr.valdato.kmmsharedmodule.communication.repositories.ContestRepository
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * On the home tab, choosing an address lists the open shops that deliver there, and a tap
 * on a shop opens its menu; an address no shop delivers to lists none.
 */
@RunWith(RobolectricTestRunner::class)
class MyBoxFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The server is started only when no earlier class in this JVM has published its URL.
            if (System.getProperty("box.baseUrl") == null)
                System.setProperty("box.baseUrl", StandInBackendServer().start())
        }
    }

    /**
     * Polls for up to 20 seconds, idling the main looper and sleeping 20 ms between tries; the
     * final assertTrue fails the test if the condition never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun address(id: Int, latitude: Double, longitude: Double) =
        UserAddressModel().apply { this.id = id; street = "Street $id"; this.latitude = latitude; this.longitude = longitude }

    /**
     * Flattens the shops of every ShopsSection in the helper's data into one list. Other kinds of
     * section are skipped, so an empty result means no section holds shops.
     */
    private fun MyBoxFragment.shownShops() = myBoxHelper.globalDataToShow
        .filterIsInstance<MyBoxSection.ShopsSection>().flatMap { it.horizontalShops.data }

    @Test
    fun choosingAnAddressListsTheShopsThatDeliverThereAndATapOpensTheShop() {
        // the home sections, as the start screen's pre-fetch stores them
        runBlocking { KoinJavaComponent.get<GeneralRepository>(GeneralRepository::class.java).getSections() }
        // the home screen needs an address picked at the start (without one it restarts the app)
        AddressManager.sharedInstance.selectAddress(address(7, 40.6401, 22.9444))
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // Idling runs the work the activity posted on creation before its fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.myBoxFragment

        // both open shops near the centre are listed; the closed one is left out
        AddressManager.sharedInstance.selectAddress(address(1, 37.98, 23.727))
        waitFor { home.shownShops().isNotEmpty() }
        // The titles are sorted, so the check does not depend on the order of sections or shops.
        assertEquals(listOf("Corner Market", "Souvlaki Corner"), home.shownShops().map { it.shopTitle }.sorted())
        val souvlaki = home.shownShops().first { it.shopTitle == "Souvlaki Corner" }

        // the cell's tap (the notification permission request is started before it)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clears intents queued during setup, so the peek below sees only what follows the tap.
        app.clearNextStartedActivities()
        // The tap is simulated by calling the fragment's handler directly with the shop, a null,
        // index 0 and the section's two strings.
        home.shopClicked(souvlaki, null, 0, "Near you", "near-you")
        waitFor { app.peekNextStartedActivity() != null }
        assertEquals(ShopActivity::class.java.name, app.nextStartedActivity.component?.className)

        // nothing delivers this far from the shops
        AddressManager.sharedInstance.selectAddress(address(7, 40.6401, 22.9444))
        // Moving back to the first address must empty every shops section; the waitFor assertion
        // fails otherwise.
        waitFor { home.shownShops().isEmpty() }
    }

    @Test
    fun homeShowsTheRunningContest() {
        // the home sections and contests, as the start screen's pre-fetch stores them
        runBlocking {
            KoinJavaComponent.get<GeneralRepository>(GeneralRepository::class.java).getSections()
            // The cast throws if the repository returns anything but Success, failing the test
            // before the screen is built.
            val contests = KoinJavaComponent.get<ContestRepository>(ContestRepository::class.java).getContests() as KmmResult.Success
            // The fetched items are copied into a new ArrayList and set on the app's
            // ContestsRepository, which home reads.
            ContestsRepository.contests = ArrayList(contests.data.items)
        }
        AddressManager.sharedInstance.selectAddress(address(1, 37.98, 23.727))
        val home = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get().myBoxFragment
        // A lambda, so each call rereads the helper's latest sections while waitFor polls.
        val contests = { home.myBoxHelper.globalDataToShow.filterIsInstance<MyBoxSection.ContestsSection>().flatMap { it.contests.contests } }
        waitFor { contests().isNotEmpty() }
        // The list must equal this single id exactly, so an extra contest fails the check too.
        assertEquals(listOf("contest-summer-trip"), contests().map { it.id })
    }
}
