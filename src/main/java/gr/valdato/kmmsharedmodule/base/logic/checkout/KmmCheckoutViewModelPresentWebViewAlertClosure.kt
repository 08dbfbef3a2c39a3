/*
 * Stateless no-op callback: calling it does nothing and returns Unit.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

internal object KmmCheckoutViewModelPresentWebViewAlertClosure : () -> Unit {
    override fun invoke() {
        return Unit
    }
}
