/*
 * Does nothing when invoked; it is a no-op () -> Unit callback.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal object KmmCheckoutViewModelEdenredLoginClosure1x1 : () -> Unit {

    override fun invoke() {}
}
