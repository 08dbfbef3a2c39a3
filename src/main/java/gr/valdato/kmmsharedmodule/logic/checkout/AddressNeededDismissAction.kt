/*
 * Singleton no-op function: invoking it returns at once and changes no state.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

/**
 * Confirm action of the "select an address" alert: the alert only closes, and the checkout waits
 * for an address to be chosen.
 */
internal object AddressNeededDismissAction : () -> Unit {
    override fun invoke() {}
}
