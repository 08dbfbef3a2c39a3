package gr.dorvovik.box.boxCode.baseComponents.fragments

/**
 * Re-runs the box profile fetch with session handling.
 */
class MyBoxFragmentGetBoxProfileWithSessionHandlingClosure1x1(
    private val fragment: MyBoxFragment
) : () -> Unit {
    /**
     * Kept as a callback so the fetch can be retried later.
     */
    override fun invoke() = fragment.getBoxProfileWithSessionHandling()
}
