/*
 * Builds an order-history click event for one order, labelling its status and shop, and logs it
 * through FirebaseUtilities.logEventWithParams when invoked.
 */
package gr.dorvovik.box.boxCode.utils

import android.os.Bundle
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import kotlinx.coroutines.CoroutineScope

internal class FirebaseUtilitiesCompanionSendPreviousOrdersImpressionsClosure(private val order: OrderModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isScheduled is checked first, so an order that is both scheduled and soon reports
        // Scheduled.
        val orderStatus = when {
            this.order.isScheduled -> "Scheduled"
            this.order.isSoon -> "In Progress"
            else -> "Completed"
        }

        val bundle = Bundle().apply {
            putString("store", this@FirebaseUtilitiesCompanionSendPreviousOrdersImpressionsClosure.order.shopName.orEmpty())
            putString("order_status", orderStatus)
        }

        FirebaseUtilities.logEventWithParams("click_order_order_history", bundle)
    }
}
