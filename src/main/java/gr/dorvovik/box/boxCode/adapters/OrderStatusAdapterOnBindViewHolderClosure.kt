/*
 * Compose content for a loyalty row: it casts the captured section to LoyaltySection and renders
 * CollectedPointsBreakdownView with that section's title and promo banners.
 */
package gr.dorvovik.box.boxCode.adapters

import androidx.compose.runtime.Composable

import gr.dorvovik.box.boxCode.components.CollectedPointsBreakdownView
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState

internal class OrderStatusAdapterOnBindViewHolderClosure(
    private val section: KmmOrderStatusState.Section
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any other section type throws ClassCastException during composition.
        val section = section as KmmOrderStatusState.Section.LoyaltySection
        CollectedPointsBreakdownView(
            section.title,
            section.promoBanners
        )
    }
}
