package gr.dorvovik.box.boxCode.helpers

/**
 * No-op callback used by [ShopMenuHelper.getSpecificOffer].
 */
internal object ShopMenuHelperGetSpecificOfferClosure1x3 : () -> Unit {
	/**
	 * Doing nothing is intended here, and calling it any number of times has the same effect.
	 */
	override fun invoke() {
		// No-op
	}
}
