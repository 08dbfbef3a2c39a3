/*
 * Turns the outcome of a Retrofit call that fetches an OTP for verification into calls on a
 * BaseCallback. The API reply type and transformer are the MSISDN OTP ones, so the caller receives
 * a GetMsisdnOtpResponse. Failures are logged and then forwarded unchanged. A reply with a body is
 * transformed inside doAsyncForAPI, and a reply without one is passed to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetMsisdnOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.MsisdnResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesGetOTPForVerificationClosure internal constructor(private val callback: BaseCallback<GetMsisdnOtpResponse, Throwable>): Callback<ApiGetMsisdnOtpResponse> {
    override fun onFailure(call: Call<ApiGetMsisdnOtpResponse>, t: Throwable) {
        // The throwable, the current thread's stack trace and the request reach
        // logMappingException before the callback sees the error.
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiGetMsisdnOtpResponse>, response: Response<ApiGetMsisdnOtpResponse>) {
        if (response.body() != null) {
            doAsyncForAPI(this, callback) {
                val domainResponse = MsisdnResponseTransformer.transform(response.body()!!)
                // callback.onResponse runs only inside the onComplete block, after the transform
                // has produced its value.
                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        } else handleHttpError(callback, response, call.request())

    }
}
