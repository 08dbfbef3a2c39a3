/*
 * Turns the Retrofit result of the loyalty card login request into a GetSMCardResponse for a
 * BaseCallback. Every outcome takes one of three paths: onFailure after logging, a transformed
 * body through doAsyncForAPI and onComplete, or handleHttpError when the body is null.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.SMLoyaltyCardResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesLoginSMLoyaltyCardClosure(private val callback: BaseCallback<GetSMCardResponse, Throwable>) : Callback<ApiGetSMCardResponse> {

    override fun onFailure(call: Call<ApiGetSMCardResponse>, t: Throwable) {
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiGetSMCardResponse>, response: Response<ApiGetSMCardResponse>) {
        if (response.body() != null) {
            this@WebservicesLoginSMLoyaltyCardClosure.doAsyncForAPI(callback) {
                // Mapping happens inside the doAsyncForAPI block, and only the finished result is
                // passed to callback.onResponse within onComplete.
                val result = SMLoyaltyCardResponseTransformer.transform(response.body()!!)
                onComplete { callback.onResponse(result) }
            }
        } else {
            handleHttpError(this.callback, response, call.request())
        }
    }
}
