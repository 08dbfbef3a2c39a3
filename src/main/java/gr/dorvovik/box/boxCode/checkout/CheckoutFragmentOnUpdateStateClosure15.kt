/*
 * Function object passing a custom donation amount, still an unparsed String, to the view model's
 * onDonationCustomAmountSubmitted.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

internal class CheckoutFragmentOnUpdateStateClosure15(
  private val viewModel: KmmCheckoutViewModel,
) : Function1<String, Unit> {
  override operator fun invoke(amount: String) {
    viewModel.onDonationCustomAmountSubmitted(amount)
  }
}
