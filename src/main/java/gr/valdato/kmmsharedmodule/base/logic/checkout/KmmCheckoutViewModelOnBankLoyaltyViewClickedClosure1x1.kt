/*
 * A shared no-op callback, so invoking it has no effect.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

object KmmCheckoutViewModelOnBankLoyaltyViewClickedClosure1x1: () -> Unit {
    override fun invoke() {

    }
}
