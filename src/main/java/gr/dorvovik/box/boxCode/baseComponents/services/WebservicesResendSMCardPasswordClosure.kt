/*
 * Adapts the Retrofit callback of the resend-card-password request to a BaseCallback of
 * BaseResponse. Failures are logged and forwarded. A body is transformed and delivered directly on
 * the thread that runs onResponse, without doAsyncForAPI. A missing body goes to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.BaseResponseTransformer
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesResendSMCardPasswordClosure(private val callback: BaseCallback<BaseResponse, Throwable>) : Callback<ApiBaseResponse> {

    override fun onFailure(call: Call<ApiBaseResponse>, t: Throwable) {
        // The throwable, the current stack trace and the request are logged before the callback
        // sees the failure.
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiBaseResponse>, response: Response<ApiBaseResponse>) {
        if (response.body() != null) {
            callback.onResponse(BaseResponseTransformer.transform(response.body() ?: ApiBaseResponse()))
        } else {
            handleHttpError(this.callback, response, call.request())
        }
    }
}
