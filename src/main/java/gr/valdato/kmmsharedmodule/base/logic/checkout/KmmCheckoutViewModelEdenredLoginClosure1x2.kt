/*
 * When invoked, it starts the Edenred login on the given checkout view model.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

internal class KmmCheckoutViewModelEdenredLoginClosure1x2(private val model: KmmCheckoutViewModel) : () -> Unit {

    override fun invoke() {
        model.edenredLogin()
    }
}
