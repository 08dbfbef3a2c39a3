/*
 * Refreshes the fragment adapter's footer with the order helper's current price, doing nothing
 * when the adapter is null.
 */
package gr.dorvovik.box.boxCode.fragments.cart

internal class CartReviewFragmentUpdateFooterClosure1x1(
    private val fragment: CartReviewFragment
) : () -> Unit {
    override fun invoke() {
        fragment.adapter?.updateFooter(fragment.shopOrderHelper.price)
    }
}
