/*
 * A no-op callback: invoking this shared singleton has no effect.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

internal object KmmCheckoutViewModelAreBoxLoyaltyPointsAndCouponOkClosure : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
