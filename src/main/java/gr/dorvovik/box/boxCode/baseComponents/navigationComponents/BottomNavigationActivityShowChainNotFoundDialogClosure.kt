/*
 * A no-op callback for the chain-not-found dialog; invoking it changes no state.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

internal object BottomNavigationActivityShowChainNotFoundDialogClosure : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
