/*
 * Does nothing when invoked; it is a no-op () -> Unit callback.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

internal object KmmCheckoutViewModelDisplayCouponMinimumPriceAlertClosure : () -> Unit {
    override fun invoke() {}
}
