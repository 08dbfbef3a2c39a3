/*
 * Refresh action that sets the last-orders timestamp to 0 and then, on the UI thread, calls the
 * fragment's getOrders with forceUpdate true.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.OrderSettingsModelExt
import gr.dorvovik.box.boxCode.helpers.runOnUIThread

import kotlinx.coroutines.CoroutineScope

internal class OrdersFragmentInitSwipeToRefreshLayoutClosure1x1(
    private val fragment: OrdersFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Written before getOrders is scheduled, so the fetch starts after the reset.
        OrderSettingsModelExt.updateLastOrdersTimestamp(0L)
        scope.runOnUIThread {
            fragment.getOrders(true)
        }
    }
}
