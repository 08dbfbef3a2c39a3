/*
 * Function object passing a custom tip amount, still a String, straight to the view model's
 * onTipCustomAmountSubmitted.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

internal class CheckoutFragmentOnUpdateStateClosure12(
  private val viewModel: KmmCheckoutViewModel,
) : Function1<String, Unit> {
  override operator fun invoke(amount: String) {
    viewModel.onTipCustomAmountSubmitted(amount)
  }
}
