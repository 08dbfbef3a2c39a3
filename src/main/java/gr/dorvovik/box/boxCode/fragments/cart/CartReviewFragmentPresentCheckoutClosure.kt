package gr.dorvovik.box.boxCode.fragments.cart

/**
 * Checkout callback that does nothing.
 */
internal object CartReviewFragmentPresentCheckoutClosure : () -> Unit {
    override fun invoke() {
        // nothing to do here
    }
}
