/*
 * Retrofit callback for setting a loyalty event. Unlike a direct mapping in onResponse, a response
 * with a body is transformed by BaseResponseTransformer inside a doAsyncForAPI block, and the
 * result reaches the wrapped BaseCallback through onComplete. Failures are logged with the current
 * stack and request, then forwarded, and responses without a body go to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.BaseResponseTransformer
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesSetLoyaltyEventClosure internal constructor(
        private val callback: BaseCallback<BaseResponse, Throwable>
) : Callback<ApiBaseResponse> {
    override fun onFailure(call: Call<ApiBaseResponse>, t: Throwable) {
        val stack = Thread.currentThread().stackTrace
        logMappingException(t, stack, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiBaseResponse>, response: Response<ApiBaseResponse>) {
        if (response.body() != null) {
            doAsyncForAPI(this, callback, {
                // The !! relies on the null check just above; the lambda captures response, so the
                // body is read again wherever the block runs.
                val domainResponse = BaseResponseTransformer.transform(response.body()!!)
                // Delivery sits in onComplete, so the callback gets the result only after the
                // transform above has finished.
                onComplete {
                    callback.onResponse(domainResponse)
                }
            })
        } else {
            handleHttpError(callback, response, call.request())
        }
    }
}
