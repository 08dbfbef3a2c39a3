/*
 * Invokes the optional onComplete callback when called, or does nothing if it is null.
 */
package gr.dorvovik.box.boxCode.utils

internal class ServiceInitializerStartClosure1x4x4(private val onComplete: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onComplete?.invoke()
    }
}
