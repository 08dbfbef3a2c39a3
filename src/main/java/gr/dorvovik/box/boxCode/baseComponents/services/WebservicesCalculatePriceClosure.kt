/*
 * Adapts the Retrofit callback of a price calculation to the app's BaseCallback. Transport
 * failures are logged and passed on. A response with a body is transformed into PriceResponse
 * inside doAsyncForAPI, and any other response goes to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiPriceResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.PriceResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.PriceResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesCalculatePriceClosure(private val callback: BaseCallback<PriceResponse, Throwable>) : Callback<ApiPriceResponse> {

    override fun onFailure(call: Call<ApiPriceResponse>, error: Throwable) {
        // The log gets the stack of the thread running onFailure and the original request before
        // the error reaches callback.
        logMappingException(error, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(error)
    }

    override fun onResponse(call: Call<ApiPriceResponse>, response: Response<ApiPriceResponse>) {
        // Retrofit gives a null body for non-2xx responses, so those reach handleHttpError instead
        // of the transformer.
        if (response.body() != null) {
            doAsyncForAPI(this, callback) {
                val transformedResponse = PriceResponseTransformer.transform(response.body()!!)
                onComplete { callback.onResponse(transformedResponse) }
            }
        } else {
            handleHttpError(callback, response, call.request())
        }
    }
}
