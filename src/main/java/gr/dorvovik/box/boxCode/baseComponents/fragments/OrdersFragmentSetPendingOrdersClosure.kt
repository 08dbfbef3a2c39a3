package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.repositories.OrderRepository

import kotlinx.coroutines.CoroutineScope

internal class OrdersFragmentSetPendingOrdersClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the call is made here; the result is not used, and a 401 response logs the user
        // out.
        OrderRepository.getPendingOrdersCount(shouldLogoutOn401 = true)
    }
}
