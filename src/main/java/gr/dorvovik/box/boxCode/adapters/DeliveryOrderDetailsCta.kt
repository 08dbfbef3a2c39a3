/*
 * Wraps an order-status section as a no-argument action that passes the section's friendly order
 * id to the section's own click listener.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState

internal class DeliveryOrderDetailsCta(
    private val section: KmmOrderStatusState.Section
) : () -> Unit {
    override operator fun invoke() {
        // Any other section type throws ClassCastException when the action runs, not when it is
        // built.
        section as KmmOrderStatusState.Section.DeliveryOrderDetailsSection
        section.clickListener(section.orderFriendlyId)
    }
}
