/*
 * A shared no-argument callback whose invoke call has no effect.
 */
package gr.dorvovik.id.sdk.ui.common.login.recovery

internal object RecoveryFragmentShowMessageAndCloseClosure1x1 : () -> Unit {

    override fun invoke() {
        // do nothing
    }
}
