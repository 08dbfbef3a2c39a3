/*
 * No-op callback; invoking it does nothing at all.
 */
package gr.dorvovik.box.boxCode.fragments.shops

internal object ShopViewFragmentShowAlertForPreselectedCouponClosure : () -> Unit {
    override fun invoke() {
    }
}
