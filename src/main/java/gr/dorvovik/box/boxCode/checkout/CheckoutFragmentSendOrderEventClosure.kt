/*
 * Error callback that ignores the throwable and runs onComplete when one was given.
 */
package gr.dorvovik.box.boxCode.checkout

internal class CheckoutFragmentSendOrderEventClosure(private val onComplete: (() -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onComplete?.invoke()
    }
}
