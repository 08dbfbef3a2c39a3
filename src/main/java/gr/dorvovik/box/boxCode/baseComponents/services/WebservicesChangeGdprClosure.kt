/*
 * Bridges a Retrofit call answered with ApiGetUserResponse to a BaseCallback expecting
 * GetUserResponse. A failure is logged and forwarded. A body is transformed within doAsyncForAPI
 * and delivered via onComplete. A response without a body is passed to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetUserResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetUserResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesChangeGdprClosure(private val callback: BaseCallback<GetUserResponse, Throwable>) : Callback<ApiGetUserResponse> {

    override fun onFailure(call: Call<ApiGetUserResponse>, error: Throwable) {
        logMappingException(error, Thread.currentThread().stackTrace, call.request())
        // The error is forwarded exactly as received, and logging does not replace or wrap it.
        callback.onFailure(error)
    }

    override fun onResponse(call: Call<ApiGetUserResponse>, response: Response<ApiGetUserResponse>) {
        if (response.body() != null) {
            doAsyncForAPI(this, callback) {
                // body() is read a second time here, and the null check above is what makes the !!
                // hold.
                val transformedResponse = GetUserResponseTransformer.transform(response.body()!!)
                onComplete { callback.onResponse(transformedResponse) }
            }
        } else {
            handleHttpError(callback, response, call.request())
        }
    }
}
