/*
 * Replaces the fragment's filters with preset ones, then picks the next step: a cuisine deep-link
 * check when the first selected major cuisine is non-null, otherwise a plain data reorganisation.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.models.FiltersModel

internal class DiscoverGroceriesFragmentHandleOpenWithFiltersClosure1x1(
    private val fragment: DiscoverGroceriesFragment,
    private val preSelectedFilters: FiltersModel,
    private val isFromDeepLink: Boolean
) : () -> Unit {
    override fun invoke() {
        fragment.filters.clear()
        fragment.filters = preSelectedFilters
        // An empty selection list also takes the else branch, because firstOrNull returns null for
        // it.
        if (fragment.filters.selectedMajorCuisines.firstOrNull() != null) {
            fragment.checkCuisineDeepLink(isFromDeepLink)
        } else {
            fragment.organizeData()
        }
    }
}
