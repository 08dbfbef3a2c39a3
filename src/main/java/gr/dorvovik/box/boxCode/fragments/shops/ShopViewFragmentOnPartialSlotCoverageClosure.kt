/*
 * When invoked, stores the captured time slot as the selected slot in the shared order options
 * singleton.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton

internal class ShopViewFragmentOnPartialSlotCoverageClosure(
    private val slot: ApiTimeSlot,
) : () -> Unit {
    override fun invoke() {
        OrderOptionsSingleton.sharedInstance.selectedTimeSlot = slot
    }
}
