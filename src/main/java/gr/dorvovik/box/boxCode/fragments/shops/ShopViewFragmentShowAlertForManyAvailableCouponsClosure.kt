/*
 * No-op callback; invoking it does nothing at all.
 */
package gr.dorvovik.box.boxCode.fragments.shops

internal object ShopViewFragmentShowAlertForManyAvailableCouponsClosure : () -> Unit {
    override fun invoke() {
    }
}
