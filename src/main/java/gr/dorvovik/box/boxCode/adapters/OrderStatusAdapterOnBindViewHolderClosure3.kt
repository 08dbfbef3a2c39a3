/*
 * Compose content for a collected-points row. It passes the section's texts, euro symbol and
 * collected euro and point totals to CollectedPointsView. That view's action is routed through
 * OpenRewardsPageAction to the adapter's openRewardsPage callback.
 */
package gr.dorvovik.box.boxCode.adapters

import androidx.compose.runtime.Composable

import gr.dorvovik.box.boxCode.components.CollectedPointsView
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState

internal class OrderStatusAdapterOnBindViewHolderClosure3(
    private val section: KmmOrderStatusState.Section,
    private val adapter: OrderStatusAdapter
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any other section type throws ClassCastException during composition.
        val section = section as KmmOrderStatusState.Section.CollectedPoints
        CollectedPointsView(
            section.leftText,
            false,
            true,
            true,
            section.euroSymbol,
            section.collectedEuros,
            section.collectedPoints,
            section.pointsText,
            OpenRewardsPageAction(adapter)
        )
    }
}
