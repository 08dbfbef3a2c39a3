/*
 * Stateless singleton callback with an empty invoke, so calling it does nothing.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

object KmmCheckoutViewModelShowAlertForMissingProductOffersInOrderClosure : () -> Unit {
    override operator fun invoke() {}
}
