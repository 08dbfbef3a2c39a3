/*
 * Suspend callback that sends a shop-view coupon event. It sends the event only when the order
 * preferences coupon has a location and a matching available coupon exists, passing that location
 * and the match's synergy, or empty strings where they are null.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.helpers.CouponHelper
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import kotlinx.coroutines.CoroutineScope

internal class ShopViewFragmentOnViewCreatedClosure2 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val coupon = OrderPreferencesSingleton.sharedInstance.coupon
        if (isNotNullOrEmpty(coupon?.location)) {
            // The match uses the masked code of the OrderOptionsSingleton coupon, not the
            // OrderPreferencesSingleton one, and the first match wins.
            val currentCoupon = UserSingleton.sharedInstance.availableCoupons.firstOrNull {
                it.getMaskedCode() == OrderOptionsSingleton.sharedInstance.coupon?.maskedCode

            }

            if (currentCoupon == null) return

            CouponHelper.sendShowShopViewCouponEvent(
                OrderPreferencesSingleton.sharedInstance.coupon?.location ?: "",
                currentCoupon.synergy.orEmpty()
            )
        }
    }
}
