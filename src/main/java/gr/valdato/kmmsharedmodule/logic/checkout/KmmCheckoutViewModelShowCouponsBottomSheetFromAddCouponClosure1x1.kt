/*
 * Suspending callback that updates the view model's sections with an empty type array, hides the
 * loader, then opens the coupons bottom sheet, passing the model itself.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import kotlinx.coroutines.CoroutineScope

internal class KmmCheckoutViewModelShowCouponsBottomSheetFromAddCouponClosure1x1(private val model: KmmCheckoutViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    model.updateSections(
      types = arrayOf()
    )
    model.showLoader(show = false)
    model.showCouponsBottomSheetFromAddCoupon(model)
  }
}
