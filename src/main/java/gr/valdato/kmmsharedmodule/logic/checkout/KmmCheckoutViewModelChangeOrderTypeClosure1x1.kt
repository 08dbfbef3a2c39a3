/*
 * Singleton no-op callback: calling it has no effect and it keeps no state.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal object KmmCheckoutViewModelChangeOrderTypeClosure1x1 : () -> Unit {
    override fun invoke() {
    }
}
