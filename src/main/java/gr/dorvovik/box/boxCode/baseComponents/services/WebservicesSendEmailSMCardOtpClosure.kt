/*
 * Retrofit callback for sending an email OTP that adapts results to the wrapped BaseCallback. A
 * response with a body is mapped by SendOtpResponseTransformer together with the email given at
 * construction and passed to onResponse. Transport failures are logged and then forwarded to
 * onFailure, and responses without a body go to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiSendEmailOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.SendEmailOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.SendOtpResponseTransformer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesSendEmailSMCardOtpClosure internal constructor(
        private val callback: BaseCallback<SendEmailOtpResponse, Throwable>,
        private val email: String
) : Callback<ApiSendEmailOtpResponse> {
    override fun onFailure(call: Call<ApiSendEmailOtpResponse>, t: Throwable) {
        // The stack is taken on the thread that runs onFailure and logged with the exception and
        // the failed request before the callback hears of the failure.
        val stack = Thread.currentThread().stackTrace
        logMappingException(t, stack, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiSendEmailOtpResponse>, response: Response<ApiSendEmailOtpResponse>) {
        // Retrofit gives a null body for unsuccessful HTTP statuses, so those responses take the
        // handleHttpError path instead of the transformer.
        if (response.body() != null) {
            callback.onResponse(SendOtpResponseTransformer.transform(response.body() ?: ApiSendEmailOtpResponse(), email))
        } else {
            handleHttpError(callback, response, call.request())
        }
    }
}
