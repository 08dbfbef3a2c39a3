/*
 * Passes the filter carried by a mock address update to the grocery fragment's openWithFilters,
 * with true as its second argument.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.events.AddressMockUpdateEvent
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum

internal class DiscoverGroceriesFragmentOnAddressMockUpdateEventClosure1x1(
    private val event: AddressMockUpdateEvent,
    private val fragment: DiscoverGroceriesFragment
) : () -> Unit {
    override fun invoke() {
        // Events for other verticals, or with no selected filter, are ignored.
        if (event.vertical == KmmBusinessTypeEnum.GROCERIES) {
            event.selectedFilter?.let {
                fragment.openWithFilters(it, true)
            }
        }
    }
}
