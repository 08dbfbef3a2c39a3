/*
 * Function object forwarding each selected donation value, an Int, unchanged to the view model's
 * onDonationSelected.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

internal class CheckoutFragmentOnUpdateStateClosure14(
  private val viewModel: KmmCheckoutViewModel,
) : Function1<Int, Unit> {
  override operator fun invoke(selectedDonationValue: Int) {
    viewModel.onDonationSelected(selectedDonationValue)
  }
}
