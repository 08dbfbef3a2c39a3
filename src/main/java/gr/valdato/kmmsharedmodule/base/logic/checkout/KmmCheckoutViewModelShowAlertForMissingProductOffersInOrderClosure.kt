/*
 * Stateless no-op callback object: calling it does nothing and returns Unit.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

internal object KmmCheckoutViewModelShowAlertForMissingProductOffersInOrderClosure : () -> Unit {
    override fun invoke() {
        return Unit
    }
}
