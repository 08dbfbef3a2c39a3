/*
 * Wraps KmmCheckoutViewModel.onCouponSelected as a one-argument function object, so a caller
 * holding only a Function1 can hand a coupon on.
 */
package gr.dorvovik.box.boxCode.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel

internal class CheckoutFragmentOnTriggerEventClosure7(
  private val viewModel: KmmCheckoutViewModel,
) : Function1<KmmCouponModel, Unit> {
  override operator fun invoke(coupon: KmmCouponModel) {
    viewModel.onCouponSelected(coupon)
  }
}
