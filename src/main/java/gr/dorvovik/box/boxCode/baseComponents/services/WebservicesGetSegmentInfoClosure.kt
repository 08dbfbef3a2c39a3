/*
 * Connects the user assets request between Retrofit and the app's BaseCallback. A failure is
 * logged with the current stack trace and the request, then passed on. A response with a body is
 * transformed to GetUserAssetsResponse inside doAsyncForAPI, and the result is delivered through
 * onComplete. A response without a body goes to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetUserAssetsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserAssetsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetUserAssetsResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesGetSegmentInfoClosure internal constructor(val callback : BaseCallback<GetUserAssetsResponse, Throwable>)
    : Callback<ApiGetUserAssetsResponse> {
    override fun onFailure(call: Call<ApiGetUserAssetsResponse>, t: Throwable) {
        val stackTrace = Thread.currentThread().stackTrace
        logMappingException(t, stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiGetUserAssetsResponse>,
                            response: Response<ApiGetUserAssetsResponse>) {
        if (response.body() != null) {
            doAsyncForAPI(callback) {
                // The non-null assertion depends on the body check in onResponse, because the body
                // is read again here rather than captured.
                val domainResponse = GetUserAssetsResponseTransformer.transform(response.body()!!)
                onComplete { callback.onResponse(domainResponse) }
            }
        } else {
            handleHttpError(callback, response, call.request())
        }
    }

}
