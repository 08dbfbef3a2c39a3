/*
 * Handles a deep link that opens discover under a mock address. The progress bar is shown on the
 * calling thread, then the IO thread fetches shops for the link's location key. On success it
 * resolves an optional cuisine filter and switches to the UI thread, where it hides the progress
 * bar, selects the food or groceries discover tab and posts an AddressMockUpdateEvent. On error it
 * hides the progress bar and hands the error to the activity.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.events.AddressMockUpdateEvent
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkType
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import org.greenrobot.eventbus.EventBus

/**
 * Fetches shops for an OpenDiscoverWithMockAddress deep link, then selects the discover tab or shows the error.
 */
internal class BottomNavigationActivityHandleKmmDeepLinkClosure1x9(
    private val activity: BottomNavigationActivity,
    private val deepLink: KmmDeepLinkType
) : () -> Unit {
    override fun invoke() {
        activity.showProgressBar(true)
        // The IO lambda's receiver is kept as scope so that the nested lambdas can call
        // runOnUIThread on it.
        activity.runOnIOThread { val scope = this
            val shopsResponse = ShopRepository.getShopsByKey(
                (deepLink as KmmDeepLinkType.OpenDiscoverWithMockAddress).locationKey
            )
            if (shopsResponse is NetworkResult.Success) {
                // With no cuisine key the lookup is skipped and cuisine is null. FOOD looks the
                // key up under FOOD, and every other vertical looks it up under GROCERIES.
                val cuisine = (deepLink as KmmDeepLinkType.OpenDiscoverWithMockAddress).cuisineKey?.let {
                    when ((deepLink as KmmDeepLinkType.OpenDiscoverWithMockAddress).vertical) {
                        KmmBusinessTypeEnum.FOOD -> CuisinesDatabase.getCuisineByKeyAndVertical(it, KmmBusinessTypeEnum.FOOD)
                        else -> CuisinesDatabase.getCuisineByKeyAndVertical(it, KmmBusinessTypeEnum.GROCERIES)
                    }
                }
                // The filter is null when the key is missing or the lookup finds nothing. The
                // event is still posted in that case, just without a preselected major cuisine.
                val filter = if (cuisine != null) {
                    FiltersModel().apply {
                        selectedMajorCuisines = arrayListOf(cuisine)
                    }
                } else {
                    null
                }
                scope.runOnUIThread {
                    activity.showProgressBar(false)
                    when ((deepLink as KmmDeepLinkType.OpenDiscoverWithMockAddress).vertical) {
                        KmmBusinessTypeEnum.FOOD -> activity.selectTab(activity.foodDiscoverFragment, R.id.navigation_food_discover)
                        else -> activity.selectTab(activity.groceriesDiscoverFragment, R.id.navigation_groceries_discover)
                    }
                    // The event is posted only after the tab is selected, and it carries the
                    // filter and the link's vertical.
                    EventBus.getDefault().post(
                        AddressMockUpdateEvent(filter, (deepLink as KmmDeepLinkType.OpenDiscoverWithMockAddress).vertical)
                    )
                }
            } else if (shopsResponse is NetworkResult.Error) {
                scope.runOnUIThread {
                    activity.showProgressBar(false)
                    activity.handleError(
                        shopsResponse.error,
                        false,
                        {}
                    )
                }
            }
        }
    }
}
