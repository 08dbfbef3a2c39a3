/*
 * Checks the shop information screen's ratings tab. The test opens Souvlaki Corner the same way
 * the shop test does and taps its rating. It then builds ShopInfoActivity from the started intent
 * and reads the ratings fragment nested in ShopInfoFragment. A second ShopInfoActivity takes its
 * shop from a sticky ShopSelectedEvent instead, for a shop whose ratings list is empty. Waits
 * advance the looper's clock, because the screens fill asynchronously.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.events.ShopSelectedEvent
import gr.dorvovik.box.boxCode.fragments.shopInfo.ShopInfoFragment
import gr.dorvovik.box.boxCode.fragments.shopInfo.ShopRatingsTabFragment
import gr.dorvovik.box.boxCode.fragments.shops.ShopViewFragment
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.stubserver.StandInBackendServer
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shop screen's rating opens the shop's info on its ratings, which lists the public
 * ratings; a shop with fewer than five ratings lists none and says so.
 */
@RunWith(RobolectricTestRunner::class)
class ShopInfoActivityTest {

    /**
     * Starts a backend only when no base URL is set, so test classes in one JVM share a server.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            if (System.getProperty("box.baseUrl") == null)
                System.setProperty("box.baseUrl", StandInBackendServer().start())
        }
    }

    /**
     * Advances the main looper's clock while waiting, because the shop menu is prepared on a
     * delayed post.
     */
    private fun waitFor(condition: () -> Boolean) = SignedInSession.waitForAdvancing(condition)

    /**
     * Builds the info screen from the intent and idles the main looper so its fragments attach. It
     * then takes the single ShopInfoFragment and the single ratings tab inside it. single() fails
     * if either fragment is missing or duplicated.
     */
    private fun ratingsOf(intent: Intent): ShopRatingsTabFragment {
        val info = Robolectric.buildActivity(ShopInfoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = info.supportFragmentManager.fragments.filterIsInstance<ShopInfoFragment>().single()
        return fragment.childFragmentManager.fragments.filterIsInstance<ShopRatingsTabFragment>().single()
    }

    @Test
    fun theShopsRatingOpensItsPublicRatingsAndAShopWithFewRatingsShowsNone() {
        // Selects the address before fetching shops, so the shop lookup below can succeed.
        val address = UserAddressModel().apply { id = 1; street = "Aiolou"; latitude = 37.98; longitude = 23.727 }
        AddressManager.sharedInstance.selectAddress(address)
        val list = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        runBlocking { ShopRepository.getRemoteShopsForAddress(address) }
        // presentShop starts the shop screen from the bare BaseActivity, and idling runs what it
        // queued.
        ShopPresenter.presentShop(ShopsSingleton.sharedInstance.getShop("shop-souvlaki-corner")!!, activity = WeakReference(list))
        shadowOf(Looper.getMainLooper()).idle()
        val shop = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val menu = shop.supportFragmentManager.fragments.filterIsInstance<ShopViewFragment>().single()
        // The rating container belongs to the menu's binding, so the menu must be shown before it
        // is tapped.
        waitFor { menu.binding!!.recyclerView.childCount > 0 }

        // The tap starts ShopInfoActivity, read from the shop activity's started intents.
        menu.binding!!.ratingContainer.performClick()
        val opened = shadowOf(shop).nextStartedActivity
        assertEquals(ShopInfoActivity::class.java.name, opened.component?.className)
        val ratings = ratingsOf(opened)
        // This shop's ratings list fills asynchronously, up to six rows.
        waitFor { ratings.binding?.recyclerView?.adapter?.itemCount == 6 }
        assertEquals(View.GONE, ratings.binding!!.emptyView.visibility)
        // The ratings tab, at index 1, carries the count at the end of its title.
        assertTrue((ratings.parentFragment as ShopInfoFragment).binding!!.tabLayout.getTabAt(1)!!.text!!.endsWith(" 6"))

        // the grocery shop has a rating counter but fewer than five public ratings
        EventBus.getDefault().postSticky(ShopSelectedEvent().apply { shopModel = ShopsSingleton.sharedInstance.getShop("shop-corner-market") })
        // This screen gets no shop in its intent. It takes the shop from the sticky event posted
        // just above, and SELECT_RATING asks for the ratings tab.
        val few = ratingsOf(Intent().putExtra("SELECT_RATING", true))
        waitFor { few.binding?.emptyView?.visibility == View.VISIBLE }
        // The ratings list is empty and the empty view is shown instead.
        assertEquals(0, few.binding!!.recyclerView.adapter!!.itemCount)
    }
}
