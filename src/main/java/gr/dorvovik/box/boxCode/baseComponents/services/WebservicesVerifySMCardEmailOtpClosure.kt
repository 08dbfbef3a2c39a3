/*
 * Retrofit callback for the SM card email OTP check. The success path turns ApiGetSMCardResponse
 * into GetSMCardResponse with SMLoyaltyCardResponseTransformer inside doAsyncForAPI and delivers
 * it through onComplete. Failures and body-less replies end in callback.onFailure.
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

class WebservicesVerifySMCardEmailOtpClosure internal constructor(private val callback: BaseCallback<GetSMCardResponse, Throwable>) : Callback<ApiGetSMCardResponse> {

	override fun onFailure(call: Call<ApiGetSMCardResponse>, t: Throwable) {
		logMappingException(t, Thread.currentThread().stackTrace, call.request())
		callback.onFailure(t)
	}

	override fun onResponse(call: Call<ApiGetSMCardResponse>, response: Response<ApiGetSMCardResponse>) {
		when {
			response.body() != null -> doAsyncForAPI(this, callback) {
				// The body was checked non-null before the block. If the transformer throws,
				// callback.onResponse is skipped, and what follows depends on doAsyncForAPI.
				val domainResponse = SMLoyaltyCardResponseTransformer.transform(response.body()!!)
				onComplete {
					callback.onResponse(domainResponse)
				}
			}
			else -> handleHttpError(callback, response, call.request())
		}
	}
}
