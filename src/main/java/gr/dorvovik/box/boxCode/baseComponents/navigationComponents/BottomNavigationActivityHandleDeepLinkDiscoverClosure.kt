package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum

// Class representing an action to handle navigation between discover tabs based on business type
internal class BottomNavigationActivityHandleDeepLinkDiscoverClosure(
    private val businessVertical: KmmBusinessTypeEnum,   // The type of business (e.g., FOOD or others)
    private val activity: BottomNavigationActivity       // Reference to the activity managing the navigation
) : () -> Unit {

    // Called when the action is invoked
    override fun invoke() {
        // Only FOOD goes to the food tab; every other value, including ones added to the enum
        // later, lands on groceries.
        if (businessVertical == KmmBusinessTypeEnum.FOOD) {
            // If the business type is FOOD, switch to the Food Discover tab
            activity.selectTab(activity.foodDiscoverFragment, R.id.navigation_food_discover)
        } else {
            // For any other business type, switch to the Groceries Discover tab
            activity.selectTab(activity.groceriesDiscoverFragment, R.id.navigation_groceries_discover)
        }
    }
}
