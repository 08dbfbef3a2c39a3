/*
 * Checks that home's modal chain opens the collection campaigns sheet for the running campaign
 * only. The test pre-fetches configuration, sections and campaigns, opens home with one address
 * and then switches to another. It then waits for the sheet to appear among home's child
 * fragments. The sheet's uiModel gives the listed campaigns and the title, and the selected
 * campaign gives its shops.
 */
package gr.dorvovik.box.boxCode.fragments.promos

import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Home's modal chain shows the running collection campaign with the open shops that take part in it;
 * an expired campaign is left out of the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionCampaignsBottomSheetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            SignedInSession.backend()
        }
    }

    @Test
    fun homeShowsTheRunningCampaignWithItsShopsAndNotTheExpiredOne() {
        // what the start screen pre-fetches: configuration, home sections, promo campaigns
        SignedInSession.loadConfiguration()
        val generalRepository = KoinJavaComponent.get<GeneralRepository>(GeneralRepository::class.java)
        // Sections are fetched before the campaigns, and the campaigns call receives the same
        // repository instance.
        runBlocking { generalRepository.getSections(); PromoCampaignsRepository.getRemoteCampaigns(generalRepository) }
        // a returning user: the home tutorial was seen before
        SharedPreferencesUtil.saveSharedPreference(true, SharedPreferencesUtil.hasSeenMainViewTutorial)
        AddressManager.sharedInstance.selectAddress(UserAddressModel().apply { id = 7; street = "Street 7"; latitude = 40.6401; longitude = 22.9444 })
        // Home is built while the first address is selected; the switch below happens only after
        // the activity is set up.
        val home = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get().myBoxFragment
        // the user picks an address in the centre, where the shops deliver
        AddressManager.sharedInstance.selectAddress(UserAddressModel().apply { id = 1; street = "Street 1"; latitude = 37.98; longitude = 23.727 })

        // This var is captured by the lambda below, so Kotlin cannot smart-cast it afterwards;
        // hence the !! on each use.
        var sheet: CollectionCampaignsBottomSheet? = null
        SignedInSession.waitFor {
            // The sheet is looked up again on every poll, since it is added to home's child
            // fragment manager only later. The tag must match the one the app uses when it shows
            // the sheet.
            sheet = home.childFragmentManager.findFragmentByTag("CollectionCampaignsBottomSheetV2") as? CollectionCampaignsBottomSheet
            sheet?.binding?.campaignsRecyclerView?.adapter != null
        }
        // "spring-deals" ended: only "happy-hour" is shown, under its own title, with both shops listed
        assertEquals(listOf("happy-hour"), sheet!!.uiModel!!.campaigns.map { it.campaignModel.name })
        assertEquals("Happy hour", sheet!!.uiModel!!.title)
        // Shop titles are sorted, so the check does not depend on the order in which the backend
        // lists them.
        assertEquals(listOf("Corner Market", "Souvlaki Corner"), sheet!!.getSelectedCampaign()!!.shops.map { it.shopTitle }.sorted())
        assertEquals(2, sheet!!.binding!!.campaignsRecyclerView.adapter!!.itemCount)
    }
}
