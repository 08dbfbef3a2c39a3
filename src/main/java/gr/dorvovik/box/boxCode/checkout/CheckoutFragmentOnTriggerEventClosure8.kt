/*
 * No-argument function object whose every call asks the held view model to
 * showAddCouponBottomSheet.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

internal class CheckoutFragmentOnTriggerEventClosure8(
  private val viewModel: KmmCheckoutViewModel,
) : Function0<Unit> {
  override operator fun invoke() {
    viewModel.showAddCouponBottomSheet()
  }
}
