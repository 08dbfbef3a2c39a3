/*
 * Receives the result of a Retrofit call for an offer and reports it to a BaseCallback typed on
 * the domain offer response. Failures are logged and then forwarded. A reply with a body is mapped
 * by GetOfferResponseTransformer inside doAsyncForAPI and handed over from onComplete. A bodiless
 * reply is given to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetOfferResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetOfferResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetOfferResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesGetOfferClosure internal constructor(private val callback: BaseCallback<GetOfferResponse, Throwable>) :
    Callback<ApiGetOfferResponse> {

    override fun onFailure(call: Call<ApiGetOfferResponse>, t: Throwable) {
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(
        call: Call<ApiGetOfferResponse>,
        response: Response<ApiGetOfferResponse>
    ) {
        // A null body means a non-2xx or empty reply, which skips mapping entirely.
        if (response.body() != null) {
            doAsyncForAPI(this, callback) {
                // The callback is also passed to doAsyncForAPI, alongside this closure as its
                // first argument.
                val domainResponse = GetOfferResponseTransformer.transform(response.body()!!)
                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        } else handleHttpError(callback, response, call.request())

    }
}
