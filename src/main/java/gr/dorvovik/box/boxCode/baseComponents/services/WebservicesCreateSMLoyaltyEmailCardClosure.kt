package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCreateEmailSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CreateEmailSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.SMLoyaltyCardResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for creating a loyalty card by email; same flow as the plain card closure, and
 * it uses the same transformer for its response type.
 */
class WebservicesCreateSMLoyaltyEmailCardClosure(
    private val callback: BaseCallback<CreateEmailSMCardResponse?, Throwable>
) : Callback<ApiCreateEmailSMCardResponse> {
    override fun onFailure(call: Call<ApiCreateEmailSMCardResponse>, t: Throwable) {
        // The stack trace is taken on the callback's thread and logged together with the failed
        // request before the failure is passed on.
        Thread.currentThread().stackTrace.also {
            logMappingException(t, it, call.request())
        }
        callback.onFailure(t)
    }

    override fun onResponse(
        call: Call<ApiCreateEmailSMCardResponse>,
        response: Response<ApiCreateEmailSMCardResponse>
    ) {
        // A missing body goes to handleHttpError whatever the status code was.
        if (response.body() != null) {
            callback.apply {

                // The transform and the delivery through onComplete both happen inside
                // doAsyncForAPI, so the callback receives the result asynchronously.
                doAsyncForAPI(this@WebservicesCreateSMLoyaltyEmailCardClosure, this) {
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
