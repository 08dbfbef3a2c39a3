/*
 * Compose content for a delivery order details row: it shows the section's title, items and
 * call-to-action title. The CTA click goes through DeliveryOrderDetailsCta to the section's
 * listener.
 */
package gr.dorvovik.box.boxCode.adapters

import androidx.compose.runtime.Composable

import gr.dorvovik.box.boxCode.components.DeliveryOrderDetailsView
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState

internal class OrderStatusAdapterOnBindViewHolderClosure2(
    private val section: KmmOrderStatusState.Section
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast fails during composition for any other section type.
        val section = section as KmmOrderStatusState.Section.DeliveryOrderDetailsSection
        DeliveryOrderDetailsView(
            section.sectionTitle,
            section.items,
            section.ctaTitle,
            DeliveryOrderDetailsCta(section)
        )
    }
}
