/*
 * Sealed set of flow outcomes; its only case closes the screen.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.edenredDialog.login

sealed class KmmEdenredLoginFlow {
    data object CloseTheScreen : KmmEdenredLoginFlow()
}
