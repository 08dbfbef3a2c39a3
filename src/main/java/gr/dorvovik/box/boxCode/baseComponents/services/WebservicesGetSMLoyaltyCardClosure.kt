/*
 * Adapts the Retrofit callback for the loyalty card request to the app's BaseCallback. A network
 * failure is logged with the current thread's stack trace and the request, then forwarded. A
 * response with a body goes to doAsyncForAPI with WebservicesGetSMLoyaltyCardOnResponseClosure1x1,
 * and a response without one goes to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSMCardResponse
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesGetSMLoyaltyCardClosure internal constructor(val callback: BaseCallback<GetSMCardResponse, Throwable>)
    : Callback<ApiGetSMCardResponse> {
    override fun onFailure(call: Call<ApiGetSMCardResponse>, t: Throwable) {
        val stackTrace = Thread.currentThread().stackTrace
        logMappingException(t, stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiGetSMCardResponse>, response: Response<ApiGetSMCardResponse>) {
        // Retrofit leaves the body null for error statuses, so only successful responses with
        // content reach the response closure.
        if (response.body() != null) {
            doAsyncForAPI(callback, WebservicesGetSMLoyaltyCardOnResponseClosure1x1(response, callback))
        } else {
            handleHttpError(callback, response, call.request())
        }
    }


}
