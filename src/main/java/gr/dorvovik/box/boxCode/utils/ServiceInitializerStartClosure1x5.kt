/*
 * Wraps a nullable onComplete as a non-null callable that does nothing when onComplete is null.
 */
package gr.dorvovik.box.boxCode.utils

internal class ServiceInitializerStartClosure1x5(private val onComplete: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onComplete?.invoke()
    }


}
