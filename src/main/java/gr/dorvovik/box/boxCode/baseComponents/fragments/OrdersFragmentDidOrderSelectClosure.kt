/*
 * Suspend closure that, if the selected order cell holds an order model, sends previous-orders
 * impressions for it; cells without one send nothing.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.viewModels.OrderCellViewModel

import kotlinx.coroutines.CoroutineScope

internal class OrdersFragmentDidOrderSelectClosure(
    private val order: OrderCellViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Send impressions
        order.orderModel?.let { FirebaseUtilities.sendPreviousOrdersImpressions(it) }
    }
}
