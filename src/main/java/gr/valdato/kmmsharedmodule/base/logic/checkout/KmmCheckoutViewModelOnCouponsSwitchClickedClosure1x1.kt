/*
 * Toggles the checkout coupon switch. When a coupon is already selected, it resets the selection
 * to NoCoupon and refreshes the loyalty section. Otherwise it either auto-selects the sole
 * available coupon inside a view-model task or opens the coupon picker.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.orFalse

class KmmCheckoutViewModelOnCouponsSwitchClickedClosure1x1(private val viewModel: KmmCheckoutViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.selectedCoupon !is KmmCoupon.NoCoupon) {
            //the switch will be disabled
            FirebaseLogger.logEvent("click_coupon_checkout", Pair("action", "Disable"))
            viewModel.selectedCoupon = KmmCoupon.NoCoupon
            viewModel.updateLoyaltySection()
        } else {
            //the switch will be enabled
            //the user will be redirected to choose a coupon in "My Coupons"
            val selectedAvailableCoupon = viewModel.availableCoupons.find { it.state == KmmCouponModel.State.AVAILABLE }
            // Auto-selection needs exactly one coupon in the list, with that coupon AVAILABLE, and
            // the coupon must either combine with points redemption or no points may be selected
            // (null counts as 0). For example, one available non-combinable coupon with 500 cents
            // of points selected opens the picker instead.
            if (viewModel.availableCoupons.size == 1 && selectedAvailableCoupon != null && (selectedAvailableCoupon.couponModel?.isCombinedWithPointsRedemption.orFalse() || (viewModel.boxLoyaltyPointsSelectedValueInCents ?: 0) == 0)) {
                viewModel.executeTask {
                    FirebaseLogger.logEvent("click_coupon_checkout", Pair("action", "Enabled"))
                    viewModel.showLoader(true)
                    viewModel.checkAndSelectTheCoupon(selectedAvailableCoupon.couponModel, false) { //Reset lock
                        viewModel.showLoader(false)
                    }
                }
            } else {
                viewModel.onCouponsViewClicked()
            }
        }
    }
}
