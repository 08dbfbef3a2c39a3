package gr.dorvovik.box.boxCode.helpers

/**
 * No-op callback used by [ShopMenuHelper.getSpecificOffer].
 */
internal object ShopMenuHelperGetSpecificOfferClosure1x1 : () -> Unit {
    /**
     * Runs only for its side effects, which are none, so calling it never changes state.
     */
    override fun invoke() {
        // No-op
    }
}
