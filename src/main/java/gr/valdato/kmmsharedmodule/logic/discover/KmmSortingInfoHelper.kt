/*
 * Picks which sorting explanation applies and reads its text from a map keyed by
 * FiltersSortingInfoEnum.key. getSortingInfoText checks, in order, an explicit non-Recommended
 * sort, then an active search, then selected cuisines, and otherwise falls back to DEFAULT. The
 * search case delegates to getSortingInfoSearchText. Each result pairs the chosen enum with its
 * text. The text is an empty string when the key is absent or getString yields null.
 */
package gr.valdato.kmmsharedmodule.logic.discover

import gr.valdato.kmmsharedmodule.communication.domain.KmmResourceModel

import java.util.HashMap

object KmmSortingInfoHelper {

    fun getSortingInfoSearchText(sortingInfo: HashMap<String, KmmResourceModel>): Pair<FiltersSortingInfoEnum, String> {
        val fsie = FiltersSortingInfoEnum.SEARCH
        val sortingInfoText = sortingInfo[fsie.key]
        return Pair(fsie, sortingInfoText?.getString() ?: "")
    }


    fun getSortingInfoText(
        filterModelSortingType: FiltersSortingEnum?,
        areSelectedMajorCuisinesEmpty: Boolean,
        isSearchActive: Boolean,
        sortingInfo: HashMap<String, KmmResourceModel>
    ): Pair<FiltersSortingInfoEnum, String> {

        // Examples: sort null, search off and cuisines selected gives DEFAULT_FOR_CUISINE. Sort
        // Rating with search on still gives RATINGS.
        var filterEnum = FiltersSortingInfoEnum.DEFAULT

        // Recommended counts as no explicit sort, so it falls through to the search and cuisine
        // checks.
        if (filterModelSortingType != null && filterModelSortingType != FiltersSortingEnum.Recommended) {
            filterEnum = FiltersSortingInfoEnum.get(filterModelSortingType)
            val sortingInfoItem = sortingInfo[filterEnum.key]
            return Pair(filterEnum, sortingInfoItem?.getString() ?: "")
        }

        if (isSearchActive) {
            return getSortingInfoSearchText(sortingInfo)
        } else {
            return if (!areSelectedMajorCuisinesEmpty) {
                filterEnum = FiltersSortingInfoEnum.DEFAULT_FOR_CUISINE
                val sortingInfoItem = sortingInfo[filterEnum.key]
                Pair(filterEnum, sortingInfoItem?.getString() ?: "")
            } else {
                Pair(filterEnum, sortingInfo[filterEnum.key]?.getString() ?: "")
            }
        }


    }

    /**
     * The tag shows only under DEFAULT_FOR_CUISINE with the shop flag set, so a null enum never
     * shows it.
     */
    fun shouldShowSortingInfoTagForShop(
        shouldShowADForShop: Boolean,
        filtersSortingInfoEnum: FiltersSortingInfoEnum?
    ) = filtersSortingInfoEnum == FiltersSortingInfoEnum.DEFAULT_FOR_CUISINE && shouldShowADForShop

}
