/*
 * Checks the coupons tab of the rewards wallet against the test backend for a signed-in user. A
 * points coupon is claimed from the tab, a second claim of it is refused, and the used and expired
 * coupons appear in a separate list. openCouponsTab signs in, opens RewardsActivity on the tab,
 * and waits for both the fragment and the user's coupons. The test then reads UserSingleton and
 * the backend's user record to see the effects.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.content.Intent
import android.os.Looper
import android.view.View
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.RewardsActivity
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A points coupon in the wallet is claimed (once) for its points; used and expired coupons are listed apart. */
@RunWith(RobolectricTestRunner::class)
class AvailableCouponsFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun backend() { SignedInSession.backend() }
    }

    private fun openCouponsTab(): AvailableCouponsFragment {
        SignedInSession.signIn("sofia@example.com", "Sofia2026")
        // The SELECT_TAB extra picks the tab the activity opens on.
        val intent = Intent(RuntimeEnvironment.getApplication(), RewardsActivity::class.java).putExtra("SELECT_TAB", 1)
        val activity = Robolectric.buildActivity(RewardsActivity::class.java, intent).setup().get()
        var coupons: AvailableCouponsFragment? = null
        SignedInSession.waitFor {
            // Fragments are searched one level down, through each top-level fragment's child
            // manager, which is where the coupons fragment is found.
            coupons = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<AvailableCouponsFragment>().firstOrNull()
            // Ready only when the fragment is resumed and the user's coupons have loaded; until
            // then the available list is empty.
            coupons?.isResumed == true && UserSingleton.sharedInstance.availableCoupons.isNotEmpty()
        }
        return coupons!!
    }

    @Test
    fun aPointsCouponIsClaimedOnceAndThenListedWithTheUsedAndExpiredOnesAsUnavailable() {
        val coupons = openCouponsTab()
        assertEquals(listOf("SOUVLAKI10", "BONUS200"), UserSingleton.sharedInstance.availableCoupons.map { it.code })
        // the tab loads its own list 300 ms after it opens, then shows the list or "not found"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        SignedInSession.waitFor { coupons.binding!!.buttonsContainer.isShown }
        assertFalse(coupons.binding!!.notFoundTextView.isShown)
        // the wallet lists coupons in Compose; a tap on one calls the fragment's coupon handler
        coupons.onCouponClick(UserSingleton.sharedInstance.availableCoupons.first { it.code == "BONUS200" })
        // The claim is complete when its dialog shows and the coupon has left the available list.
        SignedInSession.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && UserSingleton.sharedInstance.availableCoupons.none { it.code == "BONUS200" } }
        val token = SignedInSession.tokenFor("sofia@example.com", "Sofia2026")
        // The backend's own user record confirms the new balance.
        assertTrue(SignedInSession.call("GET", "api/users/me", null, token).toString().contains("\"remainingPoints\":200"))

        ShadowDialog.getLatestDialog().dismiss()
        // Claims the same coupon again, directly through the fragment, to reach the already-used
        // path.
        coupons.redeemCoupon("BONUS200", null)
        SignedInSession.waitFor { SignedInSession.alertMessage() == "This coupon has already been used." }
        // The balance is unchanged, so the refused claim added nothing.
        assertTrue(SignedInSession.call("GET", "api/users/me", null, token).toString().contains("\"remainingPoints\":200"))
        ShadowDialog.getLatestDialog().dismiss()

        // the claimed coupon joins the one used in an order and the expired one
        coupons.requireView().findViewById<View>(R.id.not_active_button)!!.performClick()
        val manager = coupons.requireActivity().supportFragmentManager
        // The unavailable list sits in the activity's fragment manager under its tag. The test
        // waits until its view model stops showing the loader before reading the coupons.
        SignedInSession.waitFor { (manager.findFragmentByTag("UnAvailableCouponsFragment") as? UnAvailableCouponsFragment)?.viewModel?.currentState?.showLoader == false }
        val unavailable = (manager.findFragmentByTag("UnAvailableCouponsFragment") as UnAvailableCouponsFragment).viewModel.currentState!!.coupons
        assertEquals(3, unavailable.size)
        assertTrue(unavailable.none { it.isClickable })
    }
}
