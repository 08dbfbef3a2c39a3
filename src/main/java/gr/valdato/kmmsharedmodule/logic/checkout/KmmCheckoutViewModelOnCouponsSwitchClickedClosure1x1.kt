/*
 * Handles the coupon switch on checkout. With no coupon selected, it either applies the only
 * coupon directly or opens the coupon chooser through onCouponsViewClicked. A direct apply runs
 * inside executeTask, where the loader stays visible until checkAndSelectTheCoupon calls back.
 * With a coupon selected, it clears the selection and then refreshes the alert and the loyalty
 * section. Both paths log click_coupon_checkout, with Enabled or Disable as the action.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger

internal class KmmCheckoutViewModelOnCouponsSwitchClickedClosure1x1(private val model: KmmCheckoutViewModel) : Function0<Unit> {
    override fun invoke() {
        val coupon = model.selectedCoupon
        when (coupon) {
            is KmmCheckoutCoupon.NoCheckoutCoupon -> {
                // find returns the first coupon in the AVAILABLE state, or null when none is in
                // that state.
                val singleAvailable =
                    model.availableCoupons.find { it.state == KmmCouponModel.State.AVAILABLE }
                // The coupon can be applied directly if it combines with points or no points are selected
                val hasNoDiscounts = singleAvailable?.isCombinedWithPointsRedemption.orFalse() ||
                        (model.boxLoyaltyPointsSelectedValueInCents ?: 0) == 0
                // Applies directly only when the list holds exactly one coupon and that coupon is
                // available. For example, two coupons, or one coupon in another state, open the
                // chooser instead.
                if (model.availableCoupons.size == 1 && singleAvailable != null && hasNoDiscounts) {
                    model.executeTask {
                        FirebaseLogger.logEvent("click_coupon_checkout", "action" to "Enabled")
                        model.showLoader(true)
                        model.checkAndSelectTheCoupon(singleAvailable, false) {
                            model.showLoader(false)
                        }
                    }
                } else {
                    model.onCouponsViewClicked()
                }
            }

            else -> {
                FirebaseLogger.logEvent("click_coupon_checkout", "action" to "Disable")
                // The selection is reset before the alert and loyalty updates so that both see no
                // coupon selected.
                model.selectedCoupon = KmmCheckoutCoupon.NoCheckoutCoupon
                model.showCouponAlertIfNeeded()
                model.updateLoyaltySection()
            }
        }
    }
}
