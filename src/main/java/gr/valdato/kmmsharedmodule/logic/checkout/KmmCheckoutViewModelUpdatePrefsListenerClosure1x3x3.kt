/*
 * Suspending callback that shows the loader while the view model checks bank loyalty.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelUpdatePrefsListenerClosure1x3x3(private val model: KmmCheckoutViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    model.showLoader(show = true)
    // The loader is hidden only when checkBankLoyalty invokes this lambda.
    model.checkBankLoyalty {
      model.showLoader(show = false)
    }
  }
}
