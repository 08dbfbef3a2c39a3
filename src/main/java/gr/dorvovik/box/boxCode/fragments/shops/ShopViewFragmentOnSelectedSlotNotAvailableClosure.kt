/*
 * When invoked, replaces the selected time slot in the shared order options singleton with the
 * captured next slot.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton

internal class ShopViewFragmentOnSelectedSlotNotAvailableClosure(
    private val nextSlot: ApiTimeSlot,
) : () -> Unit {
    override fun invoke() {
        OrderOptionsSingleton.sharedInstance.selectedTimeSlot = nextSlot
    }
}
