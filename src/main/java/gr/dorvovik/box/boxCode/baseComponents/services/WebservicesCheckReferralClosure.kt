/*
 * Receives the Retrofit result of the referral check and reports it to a BaseCallback. A transport
 * failure is logged with the current stack and the request, then passed on. A response without a
 * body goes to handleHttpError, and a body is transformed to ReferralResultResponse inside
 * doAsyncForAPI and delivered in onComplete.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCheckReferralResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ReferralResultResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.CheckReferralResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesCheckReferralClosure(private val callback: BaseCallback<ReferralResultResponse, Throwable>) : Callback<ApiCheckReferralResponse> {

    override fun onFailure(call: Call<ApiCheckReferralResponse>, t: Throwable) {
        val stacks = Thread.currentThread().stackTrace
        logMappingException(t, stacks, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(
        call: Call<ApiCheckReferralResponse>,
        response: Response<ApiCheckReferralResponse>
    ) {
        // Retrofit gives a null body for a non-successful status, so only a present body reaches
        // the transformer.
        when (response.body()) {
            null -> handleHttpError(callback, response, call.request())

            else -> doAsyncForAPI(callback) {
                val domainResponse = CheckReferralResponseTransformer.transform(response.body()!!)
                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        }
    }

}
