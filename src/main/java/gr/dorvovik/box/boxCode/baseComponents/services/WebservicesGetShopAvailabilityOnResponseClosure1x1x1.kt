/*
 * Turns a shop availability response into its domain form when it runs with an AnkoAsyncContext.
 * It then reports the result to the callback through onComplete on that context. The transform
 * itself runs in invoke, and only the delivery goes through onComplete.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopAvailability
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopAvailabilityResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetShopAvailabilityTransformer
import gr.dorvovik.box.boxCode.helpers.AnkoAsyncContext
import retrofit2.Callback
import retrofit2.Response

internal class WebservicesGetShopAvailabilityOnResponseClosure1x1x1(val response: Response<ApiShopAvailability>,
                                                                    val callback : BaseCallback<GetShopAvailabilityResponse, Throwable>)
    : (AnkoAsyncContext<Callback<ApiShopAvailability>>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<Callback<ApiShopAvailability>>) {
        // Expects a non-null body, because on a bodyless response the assertion throws
        // NullPointerException.
        val domainResponse = GetShopAvailabilityTransformer.transform(response.body()!!)
        asyncContext.onComplete { callback.onResponse(domainResponse) }
    }
}
