/*
 * Function object passing each Boolean expanded flag straight to the view model's
 * onDonationViewExpand; it keeps no state itself.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

internal class CheckoutFragmentOnUpdateStateClosure16(
  private val viewModel: KmmCheckoutViewModel,
) : Function1<Boolean, Unit> {
  override operator fun invoke(isExpanded: Boolean) {
    viewModel.onDonationViewExpand(isExpanded)
  }
}
