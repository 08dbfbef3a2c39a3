package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.viewModels.OrderCellViewModel

import java.util.concurrent.atomic.AtomicReference

internal class OrdersFragmentPrepareDataClosure1x2(
    private val fragment: OrdersFragment,
    private val items: AtomicReference<List<OrderCellViewModel>?>
) : () -> Unit {
    /**
     * Clears both loading indicators before handing over the items; null items show as none.
     */
    override fun invoke() {
        fragment.binding?.swipeRefreshLayout?.isRefreshing = false
        fragment.showProgressBar(false)
        fragment.doOnDataReceived(items.get().orEmpty())
    }
}
