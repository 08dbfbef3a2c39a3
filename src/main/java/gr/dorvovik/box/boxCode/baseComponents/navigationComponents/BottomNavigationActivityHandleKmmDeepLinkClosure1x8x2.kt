package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkType
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import kotlinx.coroutines.CoroutineScope

/**
 * [BottomNavigationActivity.handleKmmDeepLink]'s
 * [KmmDeepLinkType.OpenDiscoverWithFilters] + [KmmBusinessTypeEnum.GROCERIES] branch — same shape
 * as [BottomNavigationActivityHandleKmmDeepLinkClosure1x8x1]. Looks up the cuisine by the
 * deep link's key, builds a `FiltersModel` and hands it to the groceries discover fragment.
 */
internal class BottomNavigationActivityHandleKmmDeepLinkClosure1x8x2(
    private val deepLink: KmmDeepLinkType,
    private val activity: BottomNavigationActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Same cast as the food branch: any other deep link type throws here.
        val cuisine = (deepLink as KmmDeepLinkType.OpenDiscoverWithFilters).cuisineKey?.let {
            CuisinesDatabase.getCuisineByKeyAndVertical(
                it, KmmBusinessTypeEnum.GROCERIES
            )
        }

        // Only the cuisine is carried over; quick filters and brand from the deep link are not
        // applied in this branch.
        val filters = FiltersModel().apply {
            cuisine?.let { this.selectedMajorCuisines.add(it) }
        }

        // The progress bar is hidden here, so it stays visible if a lookup above throws.
        scope.runOnUIThread {
            activity.showProgressBar(false)
            activity.groceriesDiscoverFragment.openWithFilters(filters, true)
        }
    }
}
