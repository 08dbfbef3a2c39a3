/*
 * Callback that makes the view model create and send the order, passing true.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelShowAlertForSMPriceDifferenceClosure1x1(private val model: KmmCheckoutViewModel) : () -> Unit {
  override fun invoke() {
    model.createAndSendTheOrder(true)
  }
}
