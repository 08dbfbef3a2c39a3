/*
 * Handles one deep-link case for the bottom navigation. The link's vertical picks the food or
 * groceries discover tab and turns the progress bar on. The rest of the work goes to a follow-up
 * closure on the IO thread.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkType
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum

/**
 * Selects the discover tab for an OpenDiscoverWithFilters deep link and continues loading in the background.
 */
internal class BottomNavigationActivityHandleKmmDeepLinkClosure1x8(
    private val deepLink: KmmDeepLinkType,
    private val activity: BottomNavigationActivity
) : () -> Unit {
    override fun invoke() {
        // The cast throws if the link is not OpenDiscoverWithFilters. Every vertical other than
        // FOOD, not only GROCERIES, takes the groceries branch.
        when ((deepLink as KmmDeepLinkType.OpenDiscoverWithFilters).vertical) {
            KmmBusinessTypeEnum.FOOD -> {
                activity.showProgressBar(true)
                activity.selectTab(activity.foodDiscoverFragment, R.id.navigation_food_discover)
                activity.runOnIOThread(BottomNavigationActivityHandleKmmDeepLinkClosure1x8x1(deepLink, activity))
            }

            else -> {
                activity.showProgressBar(true)
                activity.selectTab(activity.groceriesDiscoverFragment, R.id.navigation_groceries_discover)
                activity.runOnIOThread(BottomNavigationActivityHandleKmmDeepLinkClosure1x8x2(deepLink, activity))
            }
        }
    }
}
