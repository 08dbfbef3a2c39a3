/*
 * Calls the fragment's updateFooter each time it is invoked, and it holds only the fragment
 * reference.
 */
package gr.dorvovik.box.boxCode.fragments.cart

internal class CartReviewFragmentOnShopOrderHelperChangedEventReceivedClosure1x1(
    private val reviewFragment: CartReviewFragment
) : () -> Unit {
    override fun invoke() {
        reviewFragment.updateFooter()
    }
}
