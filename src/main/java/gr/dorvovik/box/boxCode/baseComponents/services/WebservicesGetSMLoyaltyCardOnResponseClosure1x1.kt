package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.SMLoyaltyCardResponseTransformer
import gr.dorvovik.box.boxCode.helpers.AnkoAsyncContext

import retrofit2.Callback
import retrofit2.Response

// Background task run by the loyalty card callback: maps the body, then delivers it on completion
internal class WebservicesGetSMLoyaltyCardOnResponseClosure1x1(
    private val response: Response<ApiGetSMCardResponse>,
    private val callback: BaseCallback<GetSMCardResponse, Throwable>
) : (AnkoAsyncContext<Callback<ApiGetSMCardResponse>>) -> Unit {

    /**
     * The response body must be non-null before this runs, or the !! throws on the background
     * thread.
     */
    override fun invoke(asyncContext: AnkoAsyncContext<Callback<ApiGetSMCardResponse>>) {
        val domainResponse: GetSMCardResponse = SMLoyaltyCardResponseTransformer.transform(response.body()!!)

        // Delivery waits for onComplete, so the callback never sees the result before mapping has
        // finished.
        asyncContext.onComplete {
            callback.onResponse(domainResponse)
        }
    }
}
