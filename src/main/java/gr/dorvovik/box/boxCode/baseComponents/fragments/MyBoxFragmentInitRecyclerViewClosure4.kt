package gr.dorvovik.box.boxCode.baseComponents.fragments

/**
 * Forwards a navigation action string to the fragment.
 */
class MyBoxFragmentInitRecyclerViewClosure4(
    private val fragment: MyBoxFragment
) : (String) -> Unit {
    /**
     * The action string is passed through unchanged.
     */
    override fun invoke(action: String) = fragment.handleNavigationAction(action)
}
