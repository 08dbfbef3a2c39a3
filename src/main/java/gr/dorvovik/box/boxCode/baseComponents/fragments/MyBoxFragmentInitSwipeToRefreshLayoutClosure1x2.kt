package gr.dorvovik.box.boxCode.baseComponents.fragments

/**
 * Stops the swipe-refresh spinner on the fragment's view binding.
 */
class MyBoxFragmentInitSwipeToRefreshLayoutClosure1x2(
    private val fragment: MyBoxFragment
) : () -> Unit {
    override fun invoke() {
        // Does nothing when the binding is null.
        fragment.binding?.swipeRefreshLayout?.isRefreshing = false
    }
}
