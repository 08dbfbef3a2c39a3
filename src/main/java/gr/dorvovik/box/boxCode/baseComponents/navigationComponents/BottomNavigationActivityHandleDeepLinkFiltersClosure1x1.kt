package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.models.FiltersModel

// Class responsible for handling deep link actions with applied filters
internal class BottomNavigationActivityHandleDeepLinkFiltersClosure1x1(
    private val activity: BottomNavigationActivity,  // Reference to the current activity
    private val filters: FiltersModel                // The filters to be applied when navigating to the discover tab
) : () -> Unit {

    // Called when the action is invoked
    override fun invoke() {
        // Navigate to the Food Discover tab
        activity.selectTab(activity.foodDiscoverFragment, R.id.navigation_food_discover).apply {
            // Open the Food Discover fragment with the specified filters
            activity.foodDiscoverFragment.openWithFilters(filters, true, null)
        }
    }
}
