/*
 * Checks the rewards screen: its two tabs and the signed-in user's points, and the coupon wallet
 * on the second tab. The helpers open the coupons tab, wait for its nested fragment, and enter a
 * code through the add-coupon bottom sheet. Sign-in state comes from SignedInSession, so each test
 * signs in or out before building a screen. Wallet sizes are compared with the count taken at the
 * start, so they stay relative to whatever the wallet already holds.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.Intent
import android.view.View
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.checkout.SetCheckoutCouponDialogFragment
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView
import gr.dorvovik.box.boxCode.fragments.rewards.AvailableCouponsFragment
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rewards screen with its tabs; the coupon wallet on its coupons tab. */
@RunWith(RobolectricTestRunner::class)
class RewardsActivityTest {

    companion object {
        /**
         * Makes sure the backend is running before any test signs in or opens the screen.
         */
        @BeforeClass @JvmStatic fun backend() { SignedInSession.backend() }
    }

    /**
     * SELECT_TAB 1 opens the second tab. The coupons fragment sits inside a child fragment
     * manager, so every top-level fragment's children are searched. The wait ends once the buttons
     * container has the expected visibility (GONE for a guest) and the fragment is resumed.
     * waitUntil does not fail, so a fragment that never appears ends in the null assertion on
     * return.
     */
    private fun openCouponsTab(buttons: Int = View.VISIBLE): AvailableCouponsFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), RewardsActivity::class.java).putExtra("SELECT_TAB", 1)
        val activity = Robolectric.buildActivity(RewardsActivity::class.java, intent).setup().get()
        var coupons: AvailableCouponsFragment? = null
        SignedInSession.waitUntil {
            coupons = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<AvailableCouponsFragment>().firstOrNull()
            coupons?.view?.findViewById<View>(R.id.buttons_container)?.visibility == buttons && coupons?.isResumed == true
        }
        return coupons!!
    }

    /**
     * Opens the screen with no extras, on its default tab.
     */
    private fun open(): RewardsActivity =
        Robolectric.buildActivity(RewardsActivity::class.java).setup().get()

    @Test
    fun theRewardsScreenShowsPointsAndCouponsTabsAndAGuestCannotAddCoupons() {
        // Signs in before the screen is built, so the screen starts with the user's token and
        // loyalty data.
        SignedInSession.signIn()
        val activity = open()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        // Tabs are added asynchronously, so the count is only checked after waiting for it.
        SignedInSession.waitUntil { tabs.tabCount == 2 }
        assertEquals(2, tabs.tabCount)
        assertEquals(View.VISIBLE, tabs.visibility)
        // 500 is the signed-in user's remaining points as held by LoyaltySingleton after loading.
        assertEquals(500, LoyaltySingleton.sharedInstance.userLoyaltyModel?.remainingPoints)

        // Signing out only clears the local token and logged-in flag. The next screen is built as
        // a guest, whose coupons tab hides the add buttons.
        SignedInSession.signOut()
        val guestCoupons = openCouponsTab(View.GONE)
        assertEquals(View.GONE, guestCoupons.requireView().findViewById<View>(R.id.buttons_container)!!.visibility)
    }

    /**
     * Taps add, waits for the bottom sheet fragment found by its tag to be resumed, types the code
     * and taps the sheet's call-to-action. It does not wait for the reply. The sheet is returned
     * so the caller can check it after a refusal.
     */
    private fun addCode(coupons: AvailableCouponsFragment, code: String): SetCheckoutCouponDialogFragment {
        coupons.requireView().findViewById<View>(R.id.add_coupon_button)!!.performClick()
        SignedInSession.waitUntil { coupons.parentFragmentManager.findFragmentByTag("SetCheckoutCouponDialogFragment")?.isResumed == true }
        val sheet = coupons.parentFragmentManager.findFragmentByTag("SetCheckoutCouponDialogFragment") as SetCheckoutCouponDialogFragment
        sheet.binding!!.inputCode.text = code
        sheet.dialog!!.findViewById<View>(R.id.bottom_sheet_v2_cta)!!.performClick()
        return sheet
    }

    @Test
    fun couponCodesGoIntoTheWalletAndAnUnknownOneIsRefused() {
        SignedInSession.signIn()
        val coupons = openCouponsTab()
        // Wallet sizes below are relative to this count.
        val before = UserSingleton.sharedInstance.availableCoupons.size
        addCode(coupons, "WELCOME3")
        // Waits for each code to land before entering the next one, so the two requests never
        // overlap.
        SignedInSession.waitUntil { UserSingleton.sharedInstance.availableCoupons.size == before + 1 }
        addCode(coupons, "SOUVLAKI10")
        SignedInSession.waitUntil { UserSingleton.sharedInstance.availableCoupons.size == before + 2 }
        assertTrue(UserSingleton.sharedInstance.availableCoupons.map { it.code }.containsAll(listOf("WELCOME3", "SOUVLAKI10")))

        val sheet = addCode(coupons, "NOSUCHCODE")
        // An unknown code brings up an alert rather than changing the wallet.
        SignedInSession.waitUntil { SignedInSession.alertMessage() != null }
        assertEquals("This coupon code is not valid.", SignedInSession.alertMessage())
        assertTrue("the sheet stays open on a refused code", sheet.isAdded)
        // The refused code added nothing, so the wallet holds only the two accepted codes.
        assertEquals(before + 2, UserSingleton.sharedInstance.availableCoupons.size)
    }
}
