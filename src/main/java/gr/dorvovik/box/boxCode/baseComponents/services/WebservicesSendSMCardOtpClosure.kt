/*
 * Retrofit callback for sending an OTP that adapts results to the wrapped BaseCallback. A response
 * with a body is mapped by SendOtpResponseTransformer to a SendOtpResponse and passed to
 * onResponse. Transport failures are logged with the current stack and request, then forwarded to
 * onFailure, and responses without a body go to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiSendOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.SendOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.SendOtpResponseTransformer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesSendSMCardOtpClosure internal constructor(
        private val callback: BaseCallback<SendOtpResponse, Throwable>
) : Callback<ApiSendOtpResponse> {
    override fun onFailure(call: Call<ApiSendOtpResponse>, t: Throwable) {
        val stack = Thread.currentThread().stackTrace
        logMappingException(t, stack, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiSendOtpResponse>, response: Response<ApiSendOtpResponse>) {
        // A null body, as Retrofit gives for unsuccessful HTTP statuses, skips the transformer and
        // is reported through handleHttpError.
        if (response.body() != null) {
            callback.onResponse(SendOtpResponseTransformer.transform(response.body() ?: ApiSendOtpResponse()))
        } else {
            handleHttpError(callback, response, call.request())
        }
    }
}
