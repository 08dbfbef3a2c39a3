/*
 * Stateless singleton callback whose invoke is empty, so it does nothing.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

object KmmCheckoutViewModelPresentWebViewAlertClosure : () -> Unit {
    override operator fun invoke() {}
}
