/*
 * Picks a discover tab from a deep link's filters and opens it with them. Any quick filter forces
 * the food tab. Otherwise the first selected major cuisine decides, and with no cuisines the food
 * tab is the default. The food case is handed to
 * BottomNavigationActivityHandleDeepLinkFiltersClosure1x1. The groceries case selects the
 * groceries tab and calls openWithFilters inline. Either way it waits one second if the food
 * discover fragment has not finished its first load.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum

/**
 * Opens the filters list on the specified shop type
 */
internal class BottomNavigationActivityHandleDeepLinkFiltersClosure(
    private val filters: FiltersModel,
    private val activity: BottomNavigationActivity
) : () -> Unit {

    override fun invoke() {
        val cuisineFragmentType = if (filters.selectedMajorCuisines.isNotEmpty()) {
            // Only the first cuisine counts, and a null businessVertical is read as "food". The
            // when has no else, so it covers every KmmBusinessTypeEnum value.
            when (MajorCuisineModel.getCuisineType(filters.selectedMajorCuisines.first().businessVertical ?: "food")) {
                KmmBusinessTypeEnum.FOOD -> DiscoverHelper.DiscoverFragmentsEnum.FoodFragment
                KmmBusinessTypeEnum.GROCERIES -> DiscoverHelper.DiscoverFragmentsEnum.GroceriesFragment
            }
        } else {
            DiscoverHelper.DiscoverFragmentsEnum.FoodFragment
        }
        // Quick filters always open the food tab
        val discoverFragmentType = if (filters.selectedQuickFilters.isNotEmpty()) {
            DiscoverHelper.DiscoverFragmentsEnum.FoodFragment
        } else {
            cuisineFragmentType
        }

        // The delay is keyed to the food fragment's load state even when the groceries tab is the
        // one opened.
        val addDelay = activity.foodDiscoverFragment.initialLoadFinished.not()
        if (discoverFragmentType == DiscoverHelper.DiscoverFragmentsEnum.FoodFragment) {
            doAfterDelay(if (addDelay) 1000L else 0L, BottomNavigationActivityHandleDeepLinkFiltersClosure1x1(activity, filters))
        } else {
            doAfterDelay(
                delay = if (addDelay) 1000L else 0L,
                function = {
                    activity.selectTab(
                        fragment = activity.groceriesDiscoverFragment,
                        menuId = R.id.navigation_groceries_discover
                    )
                    activity.groceriesDiscoverFragment.openWithFilters(filters, true, null)
                }
            )
        }
    }
}
