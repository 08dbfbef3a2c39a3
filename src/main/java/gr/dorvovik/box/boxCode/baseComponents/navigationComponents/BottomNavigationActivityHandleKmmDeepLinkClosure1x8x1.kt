/*
 * Runs inside a coroutine: the three lookups run in the calling scope's context, and only the
 * final fragment call is posted to the UI thread. Missing keys do not stop the flow. A null
 * cuisine key gives no cuisine, and the brand lookup then gets empty strings for any missing
 * cuisine id or brand name.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.dataLayer.databases.BrandsDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkType
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import kotlinx.coroutines.CoroutineScope

/**
 * [BottomNavigationActivity.handleKmmDeepLink]'s
 * [KmmDeepLinkType.OpenDiscoverWithFilters] + [KmmBusinessTypeEnum.FOOD] branch — same shape as
 * [BottomNavigationActivityHandleKmmDeepLinkClosure1x8x2]. Looks up the cuisine, quick
 * filters and brand by the deep link's keys, builds a `FiltersModel` and hands it to the food
 * discover fragment.
 */
internal class BottomNavigationActivityHandleKmmDeepLinkClosure1x8x1(
    private val deepLink: KmmDeepLinkType,
    private val activity: BottomNavigationActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast runs first, so every later use of deepLink is smart-cast to
        // OpenDiscoverWithFilters.
        val cuisine = (deepLink as KmmDeepLinkType.OpenDiscoverWithFilters).cuisineKey?.let {
            CuisinesDatabase.getCuisineByKeyAndVertical(
                it, KmmBusinessTypeEnum.FOOD
            )
        }

        val quickFilters = QuickFiltersDatabase.getBySlugOrIdList(
            listOfIdOrSlugs = deepLink.filterIdsOrSlugs
        )

        val brand =
            BrandsDatabase.getBrandByCuisineIdAndName(
                cuisineId = cuisine?._id ?: "",
                brandName = deepLink.brandName ?: ""
            )

        val filters = FiltersModel().apply {
            selectedQuickFilters = quickFilters
            selectedBrand = brand
            // The cuisine is added to the model's existing selectedMajorCuisines rather than
            // replacing it, and it is skipped when the lookup gave null.
            cuisine?.let { this.selectedMajorCuisines.add(it) }
        }

        scope.runOnUIThread {
            // Hiding the progress bar and opening the fragment happen together on the UI thread,
            // only after all three lookups have finished.
            activity.showProgressBar(false)
            activity.foodDiscoverFragment.openWithFilters(filters, true)
        }
    }
}
