/*
 * Turns an untyped cards response into a typed KmmBaseResponse and reports the outcome to the
 * checkout view model. The `when` rebuilds the result with its concrete type. A cast failure is
 * logged and replaced by an Error. The `apply` block then picks the success or error handler from
 * the rebuilt value, so the view model always hears about the response.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetCardsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger

internal class CheckoutServiceInitializerInitializeClosure7(private val viewModel: KmmCheckoutViewModel) : Function1<KmmResult<Any?>, Unit> {
    override fun invoke(kmmResult: KmmResult<Any?>) {
        try {
            // The cast verifies only the KmmBaseResponse class. Its three type arguments are
            // erased, so a wrong payload type is not caught here. A null or foreign object throws
            // into the catch.
            when (kmmResult) {
                is KmmResult.Success<Any?>     -> KmmResult.Success(kmmResult.data as KmmBaseResponse<ApiGetCardsResponse, ApiEmptyData, EntityModel>)
                is KmmResult.Error<Any?>       -> KmmResult.Error<KmmBaseResponse<ApiGetCardsResponse, ApiEmptyData, EntityModel>>(error = kmmResult.error)
            }
        } catch (e: Exception) {
            ILogger.e("handleFormat", e)
            // An empty KmmErrorWrapperModel stands in for the lost error, so the apply block below
            // still sees an Error.
            KmmResult.Error<KmmBaseResponse<ApiGetCardsResponse, ApiEmptyData, EntityModel>>(KmmErrorWrapperModel())
        }.apply {
            // Exactly one handler runs: payload goes to handleSuccessCardsResponse on Success, and
            // handleErrorCardsResponse runs on any Error, including a failed cast.
            when (this) {
                is KmmResult.Success    -> viewModel.handleSuccessCardsResponse(this.data.payload)
                is KmmResult.Error      -> viewModel.handleErrorCardsResponse()
            }
        }
    }
}
