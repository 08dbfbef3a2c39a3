/*
 * Content-type lookup for navigation items: every index yields null, meaning no content type.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import gr.dorvovik.box.boxCode.adapters.main.NavigationItem

class NavigatorViewHolderUpdateInvokeInlinedItemsIndexedDefaultClosure1x2x2x2(
    private val items: List<NavigationItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside the list still throws here.
        items[index]
        // Default content type: none
        return null
    }
}
