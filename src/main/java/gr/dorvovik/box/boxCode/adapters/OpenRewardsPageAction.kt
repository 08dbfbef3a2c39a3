/*
 * Reads the adapter's rewards callback only when invoked, and does nothing while it is null.
 */
package gr.dorvovik.box.boxCode.adapters

internal class OpenRewardsPageAction(
    private val adapter: OrderStatusAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.openRewardsPage?.invoke()
    }
}
