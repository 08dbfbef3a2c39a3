package gr.dorvovik.box.boxCode.fragments.cart

/**
 * [() -> Unit] which does nothing.
 */
internal object CartReviewFragmentValidateAddressClosure : () -> Unit {
    /**
     * Used where a callback is required but no action is wanted.
     */
    override fun invoke() {
        // Do nothing.
    }
}
