/*
 * Builds a view_cart analytics event from cart products and the cart value, then passes the bundle
 * to FirebaseUtilities.logEventWithParams. Any coroutine scope can run it, since the scope
 * argument is ignored.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle

import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

import kotlinx.coroutines.CoroutineScope

internal class ECommerceLoggerCompanionSendViewCartEventClosure(
    private val products: ArrayList<ECommerceLogger.AnalyticsProductModel>,
    private val cartValue: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val finalBundle = Bundle()

        // maximum amount of items that can be sent in the event
        val maxSize = 80

        // take runs before mapNotNull, so with 100 products only the first 80 are converted. If
        // one of those converts to null, 79 items are sent, and later products are never used to
        // fill the gap.
        val finalProductsArray = ArrayList(
            products.take(maxSize).mapNotNull { it.convertToBundle() }
        )

        finalBundle.apply {
            putParcelableArrayList(FirebaseUtilities.ParameterNames.items, finalProductsArray)
            putInt(FirebaseUtilities.ParameterNames.value, cartValue)
        }
        FirebaseUtilities.logEventWithParams(
            name = "view_cart",
            parameters = finalBundle
        )
    }
}
