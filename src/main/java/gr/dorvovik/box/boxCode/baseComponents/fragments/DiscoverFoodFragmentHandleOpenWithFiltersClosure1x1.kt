/*
 * Replaces the fragment's filters with the preselected ones, then refreshes quick filters and
 * filter tags; if any major cuisine is selected it runs the cuisine deep-link check, otherwise it
 * reorganizes the data.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.models.FiltersModel

internal class DiscoverFoodFragmentHandleOpenWithFiltersClosure1x1(
    private val fragment: DiscoverFoodFragment,
    private val preSelectedFilters: FiltersModel,
    private val isFromDeepLink: Boolean
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            filters.clear()
            filters = preSelectedFilters
            checkForQuickFilter()
            setUpFilterTags(filters.getFiltersList())
            if (filters.selectedMajorCuisines.firstOrNull() != null) {
                checkCuisineDeepLink(isFromDeepLink)
            } else {
                organizeData()
            }
        }
    }
}
