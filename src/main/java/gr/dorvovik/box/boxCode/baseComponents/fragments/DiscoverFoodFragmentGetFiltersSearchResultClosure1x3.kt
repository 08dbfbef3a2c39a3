/*
 * Each invocation makes the fragment re-check its state and update the UI.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

internal class DiscoverFoodFragmentGetFiltersSearchResultClosure1x3(
    private val fragment: DiscoverFoodFragment
) : () -> Unit {
    override fun invoke() {
        fragment.checkAndUpdateTheUI()
    }
}
