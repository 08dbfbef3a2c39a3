/*
 * Switches the bottom navigation to the orders tab, showing ordersFragment, when invoked as a
 * no-argument function.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.R

/**
 * Navigates to the orders tab
 */
internal class BottomNavigationActivityHandleKmmDeepLinkClosure1x2(
    private val activity: BottomNavigationActivity
) : () -> Unit {

    override fun invoke() = activity.selectTab(
        fragment = activity.ordersFragment,
        menuId = R.id.navigation_orders
    )
}
