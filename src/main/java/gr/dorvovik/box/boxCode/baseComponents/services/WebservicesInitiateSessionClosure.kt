/*
 * Bridges the Retrofit callback of the initiate-session request to a BaseCallback carrying
 * InitiateSessionResponse. Network failures are logged and passed on as they are. A non-null body
 * is converted by InitiateSessionResponseTransformer within doAsyncForAPI, which also receives the
 * callback, and the result reaches callback.onResponse through onComplete. A null body is handed
 * to handleHttpError along with the request.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiInitiateSessionResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.InitiateSessionResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.InitiateSessionResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesInitiateSessionClosure(private val callback: BaseCallback<InitiateSessionResponse, Throwable>) : Callback<ApiInitiateSessionResponse> {

    override fun onFailure(call: Call<ApiInitiateSessionResponse>, t: Throwable) {
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiInitiateSessionResponse>, response: Response<ApiInitiateSessionResponse>) {
        if (response.body() != null) {
            this@WebservicesInitiateSessionClosure.doAsyncForAPI(callback) {
                val result = InitiateSessionResponseTransformer.transform(response.body()!!)
                onComplete { callback.onResponse(result) }
            }
        } else {
            // This path is reached for an unsuccessful status or an empty body, and
            // callback.onResponse is not called here.
            handleHttpError(this.callback, response, call.request())
        }
    }
}
