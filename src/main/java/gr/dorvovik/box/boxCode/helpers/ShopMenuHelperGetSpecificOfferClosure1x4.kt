/*
 * Callback that, when invoked, calls getSpecificOffer on the captured helper with the captured
 * offer id.
 */
package gr.dorvovik.box.boxCode.helpers

internal class ShopMenuHelperGetSpecificOfferClosure1x4(
	private val helper: ShopMenuHelper,
	private val offerId: String
) : () -> Unit {
	override fun invoke() {
		helper.getSpecificOffer(offerId)
	}
}
