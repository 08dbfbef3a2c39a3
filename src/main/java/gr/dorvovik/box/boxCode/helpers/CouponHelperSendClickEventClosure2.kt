/*
 * Logs a coupon_click analytics event through FirebaseUtilities, passing the coupon's source and
 * synergy as string parameters.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle

import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

internal class CouponHelperSendClickEventClosure2(
    private val source: String,
    private val synergy: String?
) : suspend () -> Unit {

    override suspend fun invoke() {
        val bundle = Bundle().apply {
            putString("source", source)
            // A null synergy is still put into the bundle, as a null value.
            putString("synergy", synergy)
        }
        FirebaseUtilities.logEventWithParams("coupon_click", bundle)
    }
}
