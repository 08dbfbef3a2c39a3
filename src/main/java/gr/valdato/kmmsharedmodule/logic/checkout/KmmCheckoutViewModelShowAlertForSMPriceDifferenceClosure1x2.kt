/*
 * Callback whose only effect is telling the held view model to close its event.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelShowAlertForSMPriceDifferenceClosure1x2(private val model: KmmCheckoutViewModel) : () -> Unit {
  override fun invoke() {
    model.closeEvent()
  }
}
