/*
 * Async block body for an OTP verification result: invoking it with an AnkoAsyncContext maps the
 * stored Retrofit response's body to a VerifyMsisdnLoginOtpResponse with
 * MsisdnLoginResponseTransformer. The result is passed to the callback through the context's
 * onComplete, and the type parameter T is only forwarded to AnkoAsyncContext.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiVerifyMsisdnLoginOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.VerifyMsisdnLoginOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.MsisdnLoginResponseTransformer
import gr.dorvovik.box.boxCode.helpers.AnkoAsyncContext
import retrofit2.Response

internal class WebservicesVerifyEmailOrMsisdnOtpOnResponseClosure1x1<T>(
        private val response: Response<ApiVerifyMsisdnLoginOtpResponse>,
        private val callback: BaseCallback<VerifyMsisdnLoginOtpResponse, Throwable>
) : (AnkoAsyncContext<T>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<T>) {
        // The body is forced with !!, so a response with a null body throws here; build this only
        // for responses whose body was already checked.
        val domainResponse = MsisdnLoginResponseTransformer.transform(response.body()!!)
        asyncContext.onComplete {
            callback.onResponse(domainResponse)
        }
    }
}
