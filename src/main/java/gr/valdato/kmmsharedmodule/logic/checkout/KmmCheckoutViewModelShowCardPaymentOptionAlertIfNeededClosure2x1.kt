/*
 * Suspending callback that invokes the optional onFailure action when present and ignores its
 * coroutine scope argument entirely.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelShowCardPaymentOptionAlertIfNeededClosure2x1(private val onFailure: (() -> Unit)?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    onFailure?.invoke()
  }
}
