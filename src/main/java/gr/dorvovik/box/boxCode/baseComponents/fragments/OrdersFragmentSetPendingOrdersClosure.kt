package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.repositories.OrderRepository

import kotlinx.coroutines.CoroutineScope

internal class OrdersFragmentSetPendingOrdersClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the call is made here; the result is not used, and the pending orders are marked
        // as read.
        OrderRepository.getPendingOrdersCount(setRead = true)
    }
}
