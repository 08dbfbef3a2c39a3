/*
 * Callback that forwards a click to the fragment's onSearchShopSectionClicked handler.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

class MyBoxFragmentUpdateHeaderAndRecyclerViewClosure3(private val fragment: MyBoxFragment) : () -> Unit {
    override fun invoke() = fragment.onSearchShopSectionClicked()
}
