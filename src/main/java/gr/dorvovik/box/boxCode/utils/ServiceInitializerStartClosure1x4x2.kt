/*
 * Runs the optional onClose callback when invoked, or does nothing if it is null.
 */
package gr.dorvovik.box.boxCode.utils

internal class ServiceInitializerStartClosure1x4x2(private val onClose: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onClose?.invoke()
    }
}
