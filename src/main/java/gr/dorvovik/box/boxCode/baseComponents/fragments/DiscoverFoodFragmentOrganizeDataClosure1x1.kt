/*
 * Marks the initial load finished, then fetches filter search results if the filters service is
 * needed; otherwise it flags the data task done and refreshes the UI.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

internal class DiscoverFoodFragmentOrganizeDataClosure1x1(private val fragment: DiscoverFoodFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            initialLoadFinished = true
            if (shouldCallFiltersService)
                getFiltersSearchResult()
            else {
                tasksManager.data = true
                checkAndUpdateTheUI()
            }
        }
    }
}
