/*
 * Suspending callback whose only effect is hiding the view model's loader.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelUpdatePrefsListenerClosure1x2(private val model: KmmCheckoutViewModel) : suspend () -> Unit {
  override suspend fun invoke() {
    model.showLoader(show = false)
  }
}
