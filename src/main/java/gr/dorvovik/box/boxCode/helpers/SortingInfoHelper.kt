/*
 * Chooses a sorting-info text from configuration based on the active sorting, search and selected
 * cuisines, and decides whether a shop cell gets a sorting-info tag. Both text methods read the
 * sortingInfo map from the shared configuration, or an empty map when it is absent. They return
 * the chosen enum paired with the string stored under its key, or an empty string when that entry
 * is missing.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmResourceModel
import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingEnum

object SortingInfoHelper {

    /**
     * @return the correct information for the search that is actual now
     */
    fun getSortingInfoSearchText(): Pair<FiltersSortingInfoEnum, String> {
        val sortingInfo: HashMap<String, KmmResourceModel> = Singleton.sharedInstance.configuration?.shops?.sortingInfo ?: HashMap()
        return FiltersSortingInfoEnum.SEARCH to (sortingInfo[FiltersSortingInfoEnum.SEARCH.key]?.string ?: "")
    }

    /**
     * @return the correct information to be shown according to the filters
     */
    fun getSortingInfoText(filterModel: FiltersModel, isSearchActive: Boolean): Pair<FiltersSortingInfoEnum, String> {
        val sortingInfo: HashMap<String, KmmResourceModel> = Singleton.sharedInstance.configuration?.shops?.sortingInfo ?: HashMap()
        // A null sorting type counts as Recommended, and the order of checks makes an active
        // search win over selected cuisines, so a search with cuisines selected still returns
        // SEARCH.
        if (filterModel.sortingType == null || filterModel.sortingType == FiltersSortingEnum.Recommended) {
            if (isSearchActive) {
                return getSortingInfoSearchText()
            }
            if (filterModel.selectedMajorCuisines.isNotEmpty()) {
                return FiltersSortingInfoEnum.DEFAULT_FOR_CUISINE to (sortingInfo[FiltersSortingInfoEnum.DEFAULT_FOR_CUISINE.key]?.string ?: "")
            }
            return FiltersSortingInfoEnum.DEFAULT to (sortingInfo[FiltersSortingInfoEnum.DEFAULT.key]?.string ?: "")
        } else {
            val selectedSortingInfo = FiltersSortingInfoEnum[filterModel.sortingType!!]
            return selectedSortingInfo to (sortingInfo[selectedSortingInfo.key]?.string ?: "")
        }
    }

    fun shouldShowSortingInfoTagForShop(shopViewModel: ShopCellViewModel, filtersSortingInfoEnum: FiltersSortingInfoEnum?): Boolean {
        // Only DEFAULT_FOR_CUISINE combined with a shop flagged shouldShowAD gives true, and a
        // null enum gives false.
        return filtersSortingInfoEnum == FiltersSortingInfoEnum.DEFAULT_FOR_CUISINE && shopViewModel.shouldShowAD
    }
}
