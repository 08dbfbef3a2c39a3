/*
 * Connects a Retrofit call that returns ApiBaseResponse to a BaseCallback. Transport failures are
 * logged and then forwarded. A missing body goes to handleHttpError. A present body is mapped by
 * BaseResponseTransformer and handed to the callback from within onComplete.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.BaseResponseTransformer
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps a reply that carries only the base fields to the domain type and reports either result or error to the
 * wrapped callback.
 */
class WebservicesBaseResponseClosure(private val callback: BaseCallback<BaseResponse, Throwable>) : Callback<ApiBaseResponse> {

    override fun onFailure(call: Call<ApiBaseResponse>, t: Throwable) {
        // Captures the stack at the moment the failure is reported; it is logged together with the
        // request.
        val stacks = Thread.currentThread().stackTrace
        logMappingException(t, stacks, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiBaseResponse>, response: Response<ApiBaseResponse>) {
        // Retrofit leaves body() null for unsuccessful replies, and that null selects the error
        // path.
        when (response.body()) {
            null -> handleHttpError(callback, response, call.request())

            else -> doAsyncForAPI(callback) {
                // The non-null assertion relies on the when branch having already seen a non-null
                // body.
                val domainResponse = BaseResponseTransformer.transform(response.body()!!)
                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        }
    }

}
