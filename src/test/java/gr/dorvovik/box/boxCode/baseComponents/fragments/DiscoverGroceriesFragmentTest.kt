package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.DiscoverSearchActivity
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.fragments.search.DiscoverSearchVerticalFragment
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The groceries tab lists the grocery shops of the chosen address, and its search button opens the search,
 * where a term found at two shops lists both and a term found nowhere shows the not-found view.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverGroceriesFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() { SignedInSession.backend() }
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theGroceriesTabListsItsShopsAndTheSearchFindsATermAtTwoShopsOrNowhere() {
        AddressManager.sharedInstance.selectAddress(UserAddressModel().apply { id = 7; street = "Street 7"; latitude = 40.6401; longitude = 22.9444 })
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        activity.binding!!.navView.selectedItemId = R.id.navigation_groceries_discover
        val groceries = activity.groceriesDiscoverFragment

        // near Plaka both grocery shops deliver; the food shops are not listed here
        AddressManager.sharedInstance.selectAddress(UserAddressModel().apply { id = 8; street = "Street 8"; latitude = 37.972; longitude = 23.740 })
        SignedInSession.waitFor { "Found stores count 2" in texts(groceries.binding?.resultTitle) }
        assertEquals(2, groceries.binding!!.shopsRecyclerView.adapter!!.itemCount)

        // the search answers once the loading overlay is gone, as a user sees it
        SignedInSession.waitFor { groceries.binding!!.disablingUiGroceriesForShimmer.visibility == View.GONE }
        groceries.binding!!.groceriesNavigationHeaderView.rightButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DiscoverSearchActivity::class.java.name, started.component?.className)
        val search = Robolectric.buildActivity(DiscoverSearchActivity::class.java, started).setup().get()
        val searchView = search.findViewById<gr.dorvovik.box.boxCode.customViews.BoxSearchView>(R.id.boxSearchView)!!
        // the groceries page, as the tab the search was opened from
        SignedInSession.waitFor { search.supportFragmentManager.fragments.filterIsInstance<DiscoverSearchVerticalFragment>().any { it.isResumed } }
        val page = search.supportFragmentManager.fragments.filterIsInstance<DiscoverSearchVerticalFragment>().first { it.isResumed }

        searchView.setSearchText("fresh")
        SignedInSession.waitFor { page.binding?.shopsRecyclerView?.visibility == View.VISIBLE }
        assertEquals(2, page.binding!!.shopsRecyclerView.adapter!!.itemCount)

        searchView.setSearchText("caviar")
        SignedInSession.waitFor { page.binding?.notFoundContainer?.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.binding!!.shopsRecyclerView.visibility)
    }
}
