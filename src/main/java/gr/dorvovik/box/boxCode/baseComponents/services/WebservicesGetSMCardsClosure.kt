/*
 * Retrofit callback for the smart cards request. It maps a response body to GetSmCardsResponse
 * inside doAsyncForAPI and passes the result to a BaseCallback. Failures are logged and forwarded,
 * and responses without a body are routed to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetSmCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSmCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetSmCardsResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesGetSMCardsClosure(private val callback: BaseCallback<GetSmCardsResponse, Throwable>) : Callback<ApiGetSmCardsResponse> {

    override fun onFailure(call: Call<ApiGetSmCardsResponse>, t: Throwable) {
        // The failure is logged with the current thread's stack trace and the request before the
        // BaseCallback sees it.
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiGetSmCardsResponse>, response: Response<ApiGetSmCardsResponse>) {
        // When the body is null, as Retrofit gives for unsuccessful status codes, the whole let
        // block is skipped and the elvis branch handles the response.
        response.body()?.let {

            // Mapping is run through doAsyncForAPI, which is given this Retrofit callback and the
            // BaseCallback, instead of being done directly in onResponse.
            doAsyncForAPI(this, callback) {
                // The !! is safe only because the let guard already found the body non-null.
                val domainResponse: GetSmCardsResponse? = GetSmCardsResponseTransformer.transform(response.body()!!)

                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        } ?: handleHttpError(callback = callback, response = response, request = call.request())
    }

}
