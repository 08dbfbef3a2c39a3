/*
 * Adapts the Retrofit callback for the shop availability request to the app's BaseCallback. A
 * response with a body is handed to doAsyncForAPI together with an on-response closure that holds
 * the response and the callback. A response without a body goes to handleHttpError. A transport
 * failure is logged with its request before the callback hears of it.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopAvailability
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetShopAvailabilityResponse
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesGetShopAvailabilityClosure1x1(private val callback: BaseCallback<GetShopAvailabilityResponse, Throwable>): Callback<ApiShopAvailability> {
    override fun onResponse(call: Call<ApiShopAvailability>, response: Response<ApiShopAvailability>) {

        // Retrofit gives a null body for unsuccessful status codes, so those responses, like empty
        // ones, take the HTTP error path.
        if (response.body() != null) {
            doAsyncForAPI(
                this,
                callback,
                WebservicesGetShopAvailabilityOnResponseClosure1x1x1(response, callback)
            )
        } else {
            handleHttpError(callback, response, call.request())
        }
    }

    override fun onFailure(call: Call<ApiShopAvailability>, t: Throwable) {
        // The failure is logged first and then passed unchanged to the caller's onFailure.
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }
}
