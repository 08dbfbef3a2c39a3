/*
 * Singleton no-op callback: calling it does nothing and it holds no state.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal object KmmCheckoutViewModelAreBoxLoyaltyPointsAndCouponOkClosure : () -> Unit {
    override fun invoke() {
    }
}
