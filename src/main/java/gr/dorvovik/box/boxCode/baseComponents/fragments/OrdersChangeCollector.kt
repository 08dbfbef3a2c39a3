/*
 * Collects change notifications for orders and refreshes the fragment's order sections. After each
 * relevant change it redraws the header and list on the UI thread. It ignores changes until the
 * fragment has finished loading.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.UpdatedResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class OrdersChangeCollector(
    private val fragment: MyBoxFragment,
    private val scope: CoroutineScope
) : FlowCollector<ResultsChange<OrderModel>> {
    override suspend fun emit(value: ResultsChange<OrderModel>) {
        // Only UpdatedResults trigger a refresh, so the initial result set is skipped.
        if (value !is UpdatedResults) return

        // Skips refreshes that arrive before loading finishes.
        if (!fragment.isLoadingFinished) return

        // Sections are rebuilt before the UI thread redraws, so the adapter sees the new data.
        fragment.myBoxHelper.updateOrdersSections()
        scope.runOnUIThread {
            // Logs at error level on every refresh.
            Timber.tag("MyBoxFragment").e("updateRecentOrders test")
            fragment.updateHeaderAndRecyclerView(updateTheAdapter = true)
        }
    }
}
