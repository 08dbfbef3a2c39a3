/*
 * Turns the outcome of a Retrofit call for an MSISDN OTP into calls on a BaseCallback. A transport
 * failure is logged and forwarded unchanged. A reply with a body is mapped to the domain type
 * inside the doAsyncForAPI block, and the result is delivered from onComplete. A reply without a
 * body goes to handleHttpError instead.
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

class WebservicesGetMsisdnOTPClosure internal constructor(private val callback: BaseCallback<GetMsisdnOtpResponse, Throwable>) : Callback<ApiGetMsisdnOtpResponse> {
    override fun onFailure(call: Call<ApiGetMsisdnOtpResponse>, t: Throwable) {
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiGetMsisdnOtpResponse>, response: Response<ApiGetMsisdnOtpResponse>) {
        // Retrofit leaves the body null for non-2xx replies, so this check keeps HTTP errors away
        // from the transformer.
        if (response.body() != null) {
            doAsyncForAPI(this, callback) {
                val domainResponse = MsisdnResponseTransformer.transform(response.body()!!)
                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        } else handleHttpError(callback, response, call.request())
    }
}
