package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCreateSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CreateSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.SMLoyaltyCardResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for creating a loyalty card: a non-null body is transformed off the calling
 * thread, and anything else goes to the shared HTTP error handling.
 */
class WebservicesCreateSMLoyaltyCardClosure(
    private val callback: BaseCallback<CreateSMCardResponse?, Throwable>
) : Callback<ApiCreateSMCardResponse> {
    override fun onFailure(call: Call<ApiCreateSMCardResponse>, t: Throwable) {
        // The current thread's stack trace is captured here and logged with the failed request
        // before the callback is told.
        Thread.currentThread().stackTrace.also {
            logMappingException(t, it, call.request())
        }
        callback.onFailure(t)
    }

    override fun onResponse(
        call: Call<ApiCreateSMCardResponse>,
        response: Response<ApiCreateSMCardResponse>
    ) {
        // A body of null is treated as an HTTP error, even if the status code was successful.
        if (response.body() != null) {
            callback.apply {

                // The transform runs inside doAsyncForAPI and the result is delivered through
                // onComplete, so onResponse is not called synchronously from here.
                doAsyncForAPI(this@WebservicesCreateSMLoyaltyCardClosure, this) {
                    // This local shadows the Retrofit response parameter; the body is read before
                    // the shadowing name is declared.
                    val response =
                        SMLoyaltyCardResponseTransformer.transform(response.body()!!)
                    onComplete {
                        onResponse(response)
                    }
                }
            }

        } else {
            handleHttpError(callback, response, call.request())
        }
    }
}
