/*
 * Retrofit callback for the email-or-MSISDN login OTP check that sends each outcome to a
 * BaseCallback. Transport failures are logged and forwarded. A present body goes to doAsyncForAPI
 * with a WebservicesVerifyEmailOrMsisdnOtpOnResponseClosure1x1 built from the response and
 * callback. Anything else goes to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiVerifyMsisdnLoginOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.VerifyMsisdnLoginOtpResponse
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesVerifyEmailOrMsisdnOtpClosure internal constructor(private val callback: BaseCallback<VerifyMsisdnLoginOtpResponse, Throwable>) : Callback<ApiVerifyMsisdnLoginOtpResponse> {

    override fun onFailure(call: Call<ApiVerifyMsisdnLoginOtpResponse>, t: Throwable) {
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiVerifyMsisdnLoginOtpResponse>, response: Response<ApiVerifyMsisdnLoginOtpResponse>) {
		when {
            // Retrofit leaves body() null for non-2xx replies and for 204 or 205. A 204 has no
            // error body either, so it fails with the message 204.
            response.body() != null -> doAsyncForAPI(this, callback, WebservicesVerifyEmailOrMsisdnOtpOnResponseClosure1x1(response, callback))
            else -> handleHttpError(callback, response, call.request())
        }
    }
}
