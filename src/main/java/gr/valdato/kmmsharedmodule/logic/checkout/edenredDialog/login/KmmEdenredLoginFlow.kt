/*
 * Navigation events the login screen emits; closing the screen is the only one.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.edenredDialog.login

sealed class KmmEdenredLoginFlow {
    data object CloseTheScreen: KmmEdenredLoginFlow()
}
