package gr.dorvovik.box.boxCode.fragments.cart

/**
 * Failure callback for the order check that does nothing.
 */
internal object CartReviewFragmentCheckOrderOnFailureClosure1x1 : () -> Unit {
    override fun invoke() {
        // nothing to do on failure
    }
}
