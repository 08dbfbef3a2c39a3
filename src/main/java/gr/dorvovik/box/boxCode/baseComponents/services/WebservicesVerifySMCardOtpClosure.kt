/*
 * Retrofit callback for the SM card OTP check. It handles the same ApiGetSMCardResponse with the
 * same transformer as WebservicesVerifySMCardEmailOtpClosure. Only a non-null body reaches the
 * mapping step, and both transport failures and body-less HTTP responses are reported through
 * callback.onFailure.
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

class WebservicesVerifySMCardOtpClosure internal constructor(private val callback: BaseCallback<GetSMCardResponse, Throwable>) : Callback<ApiGetSMCardResponse> {

	override fun onFailure(call: Call<ApiGetSMCardResponse>, t: Throwable) {
		// Retrofit calls onFailure for I/O errors and for body conversion errors. Because there is
		// no response to read, these skip handleHttpError and are passed on unchanged after
		// logging.
		logMappingException(t, Thread.currentThread().stackTrace, call.request())
		callback.onFailure(t)
	}

	override fun onResponse(call: Call<ApiGetSMCardResponse>, response: Response<ApiGetSMCardResponse>) {
		when {
			response.body() != null -> doAsyncForAPI(this, callback) {
				val domainResponse = SMLoyaltyCardResponseTransformer.transform(response.body()!!)
				onComplete { callback.onResponse(domainResponse) }
			}
			else -> handleHttpError(callback, response, call.request())
		}
	}
}
