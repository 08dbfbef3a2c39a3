/*
 * Turns an untyped KmmResult into one typed as a list of KmmCouponUIModel and, on success, passes
 * that list to the view model's saveCoupons.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.utils.ILogger

internal class CheckoutServiceInitializerInitializeClosure5(
  private val viewModel:KmmCheckoutViewModel
) : (KmmResult<*>) -> Unit {

  override fun invoke(result: KmmResult<*>) {
    // The cast checks only that the payload is an ArrayList; any other class throws and is caught
    // below instead of reaching saveCoupons.
    val formatedResult = try {
      when (result) {
        is KmmResult.Success ->
          KmmResult.Success(data = result.data as ArrayList<KmmCouponUIModel>)
        is KmmResult.Error ->
          KmmResult.Error(error = result.error)
      }
    } catch (e: Exception) {
      // After logging, a default KmmErrorWrapperModel error takes the place of the failed
      // conversion, so the when below still gets a result.
      ILogger.e("handleFormat", e)
      KmmResult.Error(KmmErrorWrapperModel())
    }

    when (formatedResult) {
      is KmmResult.Success -> {
        viewModel.saveCoupons(formatedResult.data)
      }
      is KmmResult.Error -> {

      }
    }
  }
}
