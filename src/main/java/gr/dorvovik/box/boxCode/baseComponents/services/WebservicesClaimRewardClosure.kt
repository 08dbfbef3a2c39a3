/*
 * Bridges the reward claim call to a BaseCallback of RewardClaimResponse through the two overrides
 * that Retrofit calls. onResponse transforms a present body inside doAsyncForAPI and forwards the
 * result through onComplete, or defers to handleHttpError when the body is null. onFailure logs
 * the throwable and forwards it.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiRewardClaimResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.RewardClaimResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.RewardClaimTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesClaimRewardClosure(private val callback: BaseCallback<RewardClaimResponse, Throwable>) :
    Callback<ApiRewardClaimResponse> {

    override fun onResponse(
        call: Call<ApiRewardClaimResponse>,
        response: Response<ApiRewardClaimResponse>
    ) {
        when (response.body()) {
            null -> handleHttpError(callback, response, call.request())

            else -> doAsyncForAPI(callback) {
                val domainResponse = RewardClaimTransformer.transform(response.body()!!)
                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        }
    }

    override fun onFailure(call: Call<ApiRewardClaimResponse>, t: Throwable) {
        // The stack is taken from the thread running this callback and logged with the request
        // before the callback learns of the failure.
        val stacks = Thread.currentThread().stackTrace
        logMappingException(t, stacks, call.request())
        callback.onFailure(t)
    }

}
