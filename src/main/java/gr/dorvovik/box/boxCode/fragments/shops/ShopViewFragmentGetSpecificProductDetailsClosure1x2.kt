/*
 * Captures a fragment and a product id. Each invoke requests product details for that same id
 * again.
 */
package gr.dorvovik.box.boxCode.fragments.shops

/** Retries fetching the same specific-product details. */
internal class ShopViewFragmentGetSpecificProductDetailsClosure1x2(
    private val fragment: ShopViewFragment,
    private val productId: String,
) : () -> Unit {
    override fun invoke() = fragment.getSpecificProductDetails(productId)
}
