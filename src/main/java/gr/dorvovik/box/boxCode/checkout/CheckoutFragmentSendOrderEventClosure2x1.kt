/*
 * Runs the optional onComplete callback, and does nothing when it is null.
 */
package gr.dorvovik.box.boxCode.checkout

internal class CheckoutFragmentSendOrderEventClosure2x1(private val onComplete: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onComplete?.invoke()
    }
}
