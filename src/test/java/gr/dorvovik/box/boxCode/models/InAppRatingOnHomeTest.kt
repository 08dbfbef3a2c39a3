/*
 * Builds the home screen twice on the same signed-in state and watches one signal to tell whether
 * a review prompt happened: the rating SDK's stored last-shown date. Before the first build, the
 * configuration is loaded, an order is placed and the user is signed in so hasOrders is true, the
 * home tutorial is marked seen and an address is selected. The second build differs only in
 * happyPathsEnabled. The order matters: the first check requires the date to still be null after 8
 * seconds, so a non-null date in the second check can only come from the second home.
 */
package gr.dorvovik.box.boxCode.models

import android.app.Activity
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.renvarix.inapprating.sdk.helpers.SharedPreferencesHelper
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import java.lang.ref.WeakReference
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Home asks a user who has ordered for a review of the app once its modal chain has run, when the
 * configuration's happy paths allow it; with them off (the rating disabled) nothing is asked.
 */
@RunWith(RobolectricTestRunner::class)
class InAppRatingOnHomeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            SignedInSession.backend()
        }
    }

    /** Opens home and tells whether a review was asked for within the wait (the date of the last one is kept). */
    private fun homeAsksForAReview(seconds: Int): Boolean {
        val activity: Activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // A null date means no prompt has been recorded yet, so polling stops as soon as the SDK
        // stores one.
        return SignedInSession.waitUntil(seconds) { SharedPreferencesHelper.getLastShownDate(WeakReference(activity)) != null }
    }

    @Test
    fun homeAsksForAReviewOnlyWhenTheConfigurationAllowsIt() {
        // the stand-in's configuration has its happy paths off
        SignedInSession.loadConfiguration()
        SignedInSession.placeOrder(SignedInSession.tokenFor("maria@example.com", "Passw0rd!"), "shop-souvlaki-corner", "prod-fries" to 1)
        SignedInSession.signIn()
        assertTrue(UserSingleton.sharedInstance.hasOrders)
        // a returning user: the home tutorial was seen before
        SharedPreferencesUtil.saveSharedPreference(true, SharedPreferencesUtil.hasSeenMainViewTutorial)
        AddressManager.sharedInstance.selectAddress(UserAddressModel().apply { id = 1; street = "Street 1"; latitude = 37.98; longitude = 23.727 })
        assertFalse(homeAsksForAReview(8))

        // The !! relies on loadConfiguration above having filled the configuration; copy keeps
        // every other field as loaded and only turns the happy paths on.
        Singleton.sharedInstance.update(Singleton.sharedInstance.configuration!!.copy(happyPathsEnabled = true))
        // The wait is longer than the 8 seconds above, since the prompt only comes once home's
        // modal chain has run.
        assertTrue(homeAsksForAReview(20))
    }
}
