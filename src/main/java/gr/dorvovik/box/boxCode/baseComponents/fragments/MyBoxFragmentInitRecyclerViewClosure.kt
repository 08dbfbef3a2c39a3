package gr.dorvovik.box.boxCode.baseComponents.fragments

/**
 * Forwards clicks on the "search shop" section to the fragment.
 */
class MyBoxFragmentInitRecyclerViewClosure(
    private val fragment: MyBoxFragment
) : () -> Unit {
    /**
     * Passes section clicks to the fragment.
     */
    override fun invoke() = fragment.onSearchShopSectionClicked()
}
