/*
 * Switches the bottom navigation to the home tab, showing myBoxFragment, when invoked as a
 * no-argument function.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.R

/**
 * Navigates to the home screen
 */
internal class BottomNavigationActivityHandleKmmDeepLinkClosure1x1(
    private val activity: BottomNavigationActivity
) : () -> Unit {

    override fun invoke() = activity.selectTab(
        fragment = activity.myBoxFragment,
        menuId = R.id.navigation_home
    )
}
