/*
 * Logs a shop_view_from_coupon analytics event through FirebaseUtilities with the source and
 * synergy as string parameters.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle

import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

internal class CouponHelperSendShowShopViewCouponEventClosure2(
    private val source: String,
    private val synergy: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        val bundle = Bundle().apply {
            putString("source", source)
            putString("synergy", synergy)
        }
        FirebaseUtilities.logEventWithParams("shop_view_from_coupon", bundle)
    }
}
