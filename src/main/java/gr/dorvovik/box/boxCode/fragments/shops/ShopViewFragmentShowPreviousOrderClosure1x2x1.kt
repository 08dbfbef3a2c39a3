/*
 * No-op callback; invoking it does nothing at all.
 */
package gr.dorvovik.box.boxCode.fragments.shops

internal object ShopViewFragmentShowPreviousOrderClosure1x2x1 : () -> Unit {
    override fun invoke() {
    }
}
