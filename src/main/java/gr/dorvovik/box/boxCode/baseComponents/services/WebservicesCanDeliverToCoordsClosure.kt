/*
 * Turns the Retrofit result of a can-deliver-to-coordinates request into a
 * CanDeliverToCoordsResponse for a BaseCallback. Transport failures are logged with the request
 * and then forwarded unchanged. A response with a body is transformed inside doAsyncForAPI and
 * delivered through onComplete. Any other response is handed to handleHttpError together with the
 * request.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCanDeliverToCoordsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CanDeliverToCoordsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.CanDeliverToCoordsResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesCanDeliverToCoordsClosure(private val callback: BaseCallback<CanDeliverToCoordsResponse, Throwable>) : Callback<ApiCanDeliverToCoordsResponse> {

    override fun onFailure(call: Call<ApiCanDeliverToCoordsResponse>, error: Throwable) {
        logMappingException(error, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(error)
    }

    override fun onResponse(call: Call<ApiCanDeliverToCoordsResponse>, response: Response<ApiCanDeliverToCoordsResponse>) {
        // A null body, which Retrofit returns for unsuccessful status codes, skips the transformer
        // entirely.
        if (response.body() != null) {
            doAsyncForAPI(this, callback) {
                val transformedResponse = CanDeliverToCoordsResponseTransformer.transform(response.body()!!)
                // callback.onResponse is reached only from the onComplete block, after the
                // transform has finished.
                onComplete { callback.onResponse(transformedResponse) }
            }
        } else {
            handleHttpError(callback, response, call.request())
        }
    }
}
