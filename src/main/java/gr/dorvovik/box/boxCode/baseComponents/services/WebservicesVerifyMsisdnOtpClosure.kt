/*
 * Retrofit callback for the MSISDN OTP check. A body is mapped by MsisdnResponseTransformer inside
 * the doAsyncForAPI block, and the domain response reaches callback.onResponse from onComplete.
 * Transport failures go through logMappingException, and body-less responses go through
 * handleHttpError. Both end in callback.onFailure.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiVerifyMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.VerifyMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.MsisdnResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesVerifyMsisdnOtpClosure internal constructor(private val callback: BaseCallback<VerifyMsisdnOtpResponse, Throwable>) : Callback<ApiVerifyMsisdnOtpResponse> {

    override fun onFailure(call: Call<ApiVerifyMsisdnOtpResponse>, t: Throwable) {
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiVerifyMsisdnOtpResponse>, response: Response<ApiVerifyMsisdnOtpResponse>) {
		when {
			response.body() != null -> doAsyncForAPI(this, callback) {
				// The !! relies on the non-null check made before the block was entered. The
				// transform runs before onComplete, so if it throws, onResponse is never reached.
				val domainResponse = MsisdnResponseTransformer.transform(response.body()!!)
				onComplete {
					callback.onResponse(domainResponse)
				}
			}
			else -> handleHttpError(callback, response, call.request())
		}
    }
}
