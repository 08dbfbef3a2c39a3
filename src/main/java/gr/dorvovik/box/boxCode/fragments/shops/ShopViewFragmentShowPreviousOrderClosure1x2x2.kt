/*
 * When invoked, asks the fragment to show the previous order with the captured friendly id.
 */
package gr.dorvovik.box.boxCode.fragments.shops

internal class ShopViewFragmentShowPreviousOrderClosure1x2x2(
    private val fragment: ShopViewFragment,
    private val friendlyId: String,
) : () -> Unit {
    override fun invoke() {
        fragment.showPreviousOrder(friendlyId)
    }
}
