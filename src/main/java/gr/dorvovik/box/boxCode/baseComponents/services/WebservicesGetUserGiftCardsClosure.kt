/*
 * Handles the gift-card call in three ways. A failure is logged with the stack and request, then
 * reported. A null body goes to handleHttpError. Otherwise GetGiftCardsResponseTransformer maps
 * the body inside doAsyncForAPI, and the result reaches the callback from onComplete.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetGiftCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetGiftCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetGiftCardsResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps the user's gift cards reply to the domain type and reports either result or error to the
 * wrapped callback.
 */
class WebservicesGetUserGiftCardsClosure(private val callback: BaseCallback<GetGiftCardsResponse, Throwable>) : Callback<ApiGetGiftCardsResponse> {

    override fun onFailure(call: Call<ApiGetGiftCardsResponse>, t: Throwable) {
        val stacks = Thread.currentThread().stackTrace
        // Logging comes before the callback, so the failure is recorded even if the callback
        // throws.
        logMappingException(t, stacks, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiGetGiftCardsResponse>, response: Response<ApiGetGiftCardsResponse>) {
        when (response.body()) {
            null -> handleHttpError(callback, response, call.request())

            else -> doAsyncForAPI(callback) {
                val domainResponse = GetGiftCardsResponseTransformer.transform(response.body()!!)
                // onResponse is called only inside onComplete, after the transform has returned.
                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        }
    }

}
