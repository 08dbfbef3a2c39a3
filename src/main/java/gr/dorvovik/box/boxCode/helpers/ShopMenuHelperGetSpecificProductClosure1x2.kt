/*
 * Callback that, when invoked, calls getSpecificProduct on the captured helper with the captured
 * product id.
 */
package gr.dorvovik.box.boxCode.helpers

internal class ShopMenuHelperGetSpecificProductClosure1x2(
	private val helper: ShopMenuHelper,
	private val productId: String
) : () -> Unit {
	override fun invoke() {
		helper.getSpecificProduct(productId)
	}
}
