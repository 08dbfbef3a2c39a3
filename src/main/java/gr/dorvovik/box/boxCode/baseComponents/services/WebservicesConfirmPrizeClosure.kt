/*
 * Turns the prize confirmation response into a ConfirmPrizeResponse for a BaseCallback. A null
 * body goes to handleHttpError, a present body goes to ContestsResponsesTransformer inside
 * doAsyncForAPI, and a transport failure is logged, then forwarded.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests.ApiConfirmPrizeResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.ConfirmPrizeResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ContestsResponsesTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesConfirmPrizeClosure(private val callback: BaseCallback<ConfirmPrizeResponse, Throwable>) :
    Callback<ApiConfirmPrizeResponse> {

    override fun onResponse(
        call: Call<ApiConfirmPrizeResponse>,
        response: Response<ApiConfirmPrizeResponse>
    ) {
        when (response.body()) {
            null -> handleHttpError(callback, response, call.request())

            else -> doAsyncForAPI(callback) {
                // The callback is passed to doAsyncForAPI as well as used inside onComplete, and
                // callback.onResponse is reached only if this transform returns.
                val domainResponse = ContestsResponsesTransformer.transform(response.body()!!)
                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        }
    }

    /**
     * Logs the throwable with the current stack and the call's request, then passes the same
     * throwable to the callback unchanged.
     */
    override fun onFailure(call: Call<ApiConfirmPrizeResponse>, t: Throwable) {
        val stacks = Thread.currentThread().stackTrace
        logMappingException(t, stacks, call.request())
        callback.onFailure(t)
    }

}
