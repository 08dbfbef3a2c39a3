/*
 * Suspending callback that forwards to the optional onComplete action, doing nothing when null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelUpdatePaymentSectionClosure2x1(private val onComplete: (suspend () -> Unit)?) : suspend () -> Unit {
  override suspend fun invoke() {
    onComplete?.invoke()
  }
}
