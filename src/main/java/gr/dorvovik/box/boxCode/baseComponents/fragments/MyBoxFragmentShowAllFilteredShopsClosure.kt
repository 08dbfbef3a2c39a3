/*
 * Turns an optional discover filter into preset filters plus the discover screen that should show
 * them. Cuisine ids, when present, are resolved through the cuisines database. Otherwise quick
 * filters are looked up by slug or id. The business vertical then chooses between the food and
 * groceries fragments.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.valdato.kmmsharedmodule.db.models.DiscoverFilterModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import kotlinx.coroutines.CoroutineScope

internal class MyBoxFragmentShowAllFilteredShopsClosure(
    private val filter: DiscoverFilterModel?
) : suspend (CoroutineScope) -> Pair<FiltersModel, DiscoverHelper.DiscoverFragmentsEnum> {

    override suspend fun invoke(scope: CoroutineScope): Pair<FiltersModel, DiscoverHelper.DiscoverFragmentsEnum> {

        // Cuisines win outright: if any cuisine ids exist, quick filters are not added even when
        // they are set.
        val presetFilters = FiltersModel()

        // Add cuisines if not empty, else add the quick filters.
        if (!(filter?.cuisineIds.isNullOrEmpty())) {
            (filter.cuisineIds?.let { ArrayList(it) } ?: ArrayList()).forEach {
                // Ids that getCuisine cannot resolve are skipped, so the selection can end up
                // smaller than the id list.
                CuisinesDatabase.getCuisine(it)?.also { model ->
                    presetFilters.selectedMajorCuisines.add(model)
                }
            }
        } else {

            // This branch is reached for a null filter or one with no cuisine ids. A null or empty
            // quick-filter list leaves the selection empty.
            filter?.quickFilters.takeIf { !it.isNullOrEmpty() }?.also {
                val filters = QuickFiltersDatabase.getBySlugOrIdList(it)
                presetFilters.selectedQuickFilters.addAll(filters)
            }
        }


        // Only an exact match with the FOOD name text selects the food screen. A null filter, a
        // null vertical or any other text falls through to groceries.
        val fragmentToShow =
            if (filter?.bussinessVertical == KmmBusinessTypeEnum.FOOD.nameText) DiscoverHelper.DiscoverFragmentsEnum.FoodFragment else DiscoverHelper.DiscoverFragmentsEnum.GroceriesFragment
        return Pair(presetFilters, fragmentToShow)
    }
}
