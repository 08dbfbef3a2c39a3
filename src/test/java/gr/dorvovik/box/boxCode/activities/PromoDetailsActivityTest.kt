/*
 * Checks the promotion details screen against the backend. The test fetches a banner by slug
 * through the app's GeneralRepository and turns it into a landing page model. It posts that model
 * as a sticky EventBus event, which PromoDetailsActivity reads when it is set up. It then checks
 * the list, the coupon the footer button stores, the error for an unknown slug, and that the
 * screen closes itself when no promotion remains on the bus.
 */
package gr.dorvovik.box.boxCode.activities

import android.view.View
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.dorvovik.box.boxCode.customViews.VerticalRecycleViewWithShadow
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.getLandingPageViewModel
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A promotion banner, fetched by its slug as the deep link does, opens its details page. */
@RunWith(RobolectricTestRunner::class)
class PromoDetailsActivityTest {

    companion object {
        /**
         * Makes sure the backend is running and its URL is set before the repository is used.
         */
        @BeforeClass @JvmStatic fun backend() { SignedInSession.backend() }
    }

    @Test
    fun aBannerOpensItsDetailsAndAnUnknownSlugFindsNothing() {
        // Resolves the repository from Koin, the same way the app resolves it.
        val repository = KoinJavaComponent.get<GeneralRepository>(GeneralRepository::class.java)
        // The cast fails the test if the backend answers with an error for this slug.
        val banner = runBlocking { repository.getBannerBySlag("summer") } as KmmResult.Success
        // A sticky post stays on the bus, so the activity still receives it when it registers
        // during setup. An empty eligible grouping list is passed.
        EventBus.getDefault().postSticky(runBlocking { banner.data.getLandingPageViewModel(allUserEligibleGroupingNames = emptyList()) })
        val activity = Robolectric.buildActivity(PromoDetailsActivity::class.java).setup().get()
        val list = activity.findViewById<VerticalRecycleViewWithShadow>(R.id.recyclerView)!!
        // The adapter fills asynchronously. waitUntil does not fail on timeout, so the assertion
        // below reports a list that never filled.
        SignedInSession.waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        assertTrue("header and the banner's action", (list.adapter?.itemCount ?: 0) > 1)
        // the banner's button keeps its coupon for the order it leads to
        activity.findViewById<View>(R.id.footerButton)!!.performClick()
        // The footer click stores the banner's coupon in OrderPreferencesSingleton for the order
        // that follows.
        assertEquals("WELCOME3", OrderPreferencesSingleton.sharedInstance.coupon?.coupon?.maskedCode)

        // An unknown slug comes back as KmmResult.Error rather than throwing.
        assertTrue(runBlocking { repository.getBannerBySlag("no-such-promo") } is KmmResult.Error)
        // with no promotion handed over the details page closes itself
        assertTrue(Robolectric.buildActivity(PromoDetailsActivity::class.java).setup().get().isFinishing)
    }
}
