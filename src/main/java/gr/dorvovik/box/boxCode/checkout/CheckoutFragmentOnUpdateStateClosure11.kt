/*
 * Function object forwarding each selected tip value, an Int, unchanged to the view model's
 * onTipSelected.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

internal class CheckoutFragmentOnUpdateStateClosure11(
  private val viewModel: KmmCheckoutViewModel,
) : Function1<Int, Unit> {
  override operator fun invoke(selectedTipValue: Int) {
    viewModel.onTipSelected(selectedTipValue)
  }
}
