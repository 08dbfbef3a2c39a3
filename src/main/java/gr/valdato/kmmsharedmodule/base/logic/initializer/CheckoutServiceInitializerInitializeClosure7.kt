/*
 * Turns an untyped KmmResult into one holding a KmmBaseResponse for cards, then routes it. On
 * success the response payload goes to the view model's handleSuccessCardsResponse. On an error,
 * whether it came in as an error or arose while reshaping, handleErrorCardsResponse is called with
 * no arguments.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetCardsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.base.utils.ILogger

internal class CheckoutServiceInitializerInitializeClosure7(
  private val viewModel:KmmCheckoutViewModel
) : (KmmResult<*>) -> Unit {

  override fun invoke(result: KmmResult<*>) {
    // A payload that is not a KmmBaseResponse throws here, and the catch turns it into an error
    // that reaches handleErrorCardsResponse.
    val formatedResult = try {
      when (result) {
        is KmmResult.Success ->
          KmmResult.Success(data = result.data as KmmBaseResponse<ApiGetCardsResponse, ApiEmptyData, EntityModel>)
        is KmmResult.Error ->
          KmmResult.Error(error = result.error)
      }
    } catch (e: Exception) {
      // The conversion error is logged and then replaced by a default KmmErrorWrapperModel.
      ILogger.e("handleFormat", e)
      KmmResult.Error(KmmErrorWrapperModel())
    }

    when (formatedResult) {
      is KmmResult.Success -> {
        viewModel.handleSuccessCardsResponse(formatedResult.data.payload as ApiGetCardsResponse)
      }
      is KmmResult.Error -> {
        viewModel.handleErrorCardsResponse()
      }
    }
  }
}
