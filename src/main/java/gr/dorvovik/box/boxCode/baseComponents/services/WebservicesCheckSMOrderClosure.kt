/*
 * Handles the Retrofit result of the order check for a BaseCallback of CheckOrderResponse. A body
 * is mapped to the domain type inside doAsyncForAPI and only then handed over in onComplete. A
 * missing body is routed to handleHttpError, and a failed call is logged with the request before
 * the throwable reaches the callback.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCheckOrderResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CheckOrderResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.CheckOrderResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesCheckSMOrderClosure(private val callback: BaseCallback<CheckOrderResponse, Throwable>) :
    Callback<ApiCheckOrderResponse> {

    override fun onResponse(
        call: Call<ApiCheckOrderResponse>,
        response: Response<ApiCheckOrderResponse>
    ) {
        when (response.body()) {
            null -> handleHttpError(callback, response, call.request())

            else -> doAsyncForAPI(callback) {
                // The non-null assertion rests on the when branch above, which has already seen
                // this body as non-null.
                val domainResponse = CheckOrderResponseTransformer.transform(response.body()!!)
                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        }
    }

    override fun onFailure(call: Call<ApiCheckOrderResponse>, t: Throwable) {
        val stacks = Thread.currentThread().stackTrace
        logMappingException(t, stacks, call.request())
        callback.onFailure(t)
    }

}
