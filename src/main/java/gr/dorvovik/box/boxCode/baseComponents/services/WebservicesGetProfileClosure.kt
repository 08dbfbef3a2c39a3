/*
 * Retrofit callback for the user profile request that maps a successful body to GetUserResponse
 * through doAsyncForAPI and then reports it to a BaseCallback. Network failures are logged with
 * the current stack and the request before they are forwarded, and responses without a body go to
 * handleHttpError.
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

class WebservicesGetProfileClosure(private val callback: BaseCallback<GetUserResponse, Throwable>) : Callback<ApiGetUserResponse> {

    override fun onFailure(call: Call<ApiGetUserResponse>, t: Throwable) {
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiGetUserResponse>, response: Response<ApiGetUserResponse>) {
        // A null body, which Retrofit returns for unsuccessful status codes, sends the response to
        // handleHttpError instead of mapping.
        response.body()?.let {
            doAsyncForAPI(this, callback) {
                // The !! relies on the body being non-null, as checked by the let guard above. The
                // nullable transform result is passed on as is.
                val domainResponse: GetUserResponse? = GetUserResponseTransformer.transform(response.body()!!)
                // callback.onResponse is called only after the transform has produced its result.
                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        } ?: handleHttpError(callback = callback, response = response, request = call.request())
    }

}
