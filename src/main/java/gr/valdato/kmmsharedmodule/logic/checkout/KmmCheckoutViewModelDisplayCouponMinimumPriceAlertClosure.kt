/*
 * Supplies a do-nothing action for callers that require a callback.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

// No-op action
internal object KmmCheckoutViewModelDisplayCouponMinimumPriceAlertClosure : () -> Unit {
    override fun invoke() {}
}
