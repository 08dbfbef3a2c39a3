/*
 * Adapts the Retrofit callback for the won-contests participations request to the app's
 * BaseCallback. Transport failures are logged together with the request and then forwarded
 * unchanged. A response with a body is mapped by ContestsResponsesTransformer inside
 * doAsyncForAPI, and the result is delivered through onComplete. A response without a body goes to
 * handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests.ApiGetWonContestsParticipationsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.GetContestsParticipationsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ContestsResponsesTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesGetWonContestsPartcipationsClosure(private val callback: BaseCallback<GetContestsParticipationsResponse, Throwable>) : Callback<ApiGetWonContestsParticipationsResponse> {

    override fun onFailure(call: Call<ApiGetWonContestsParticipationsResponse>, t: Throwable) {
        // Logging runs before the callback, so the request and the stack trace are recorded even
        // if the callback throws.
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiGetWonContestsParticipationsResponse>, response: Response<ApiGetWonContestsParticipationsResponse>) {
        // Retrofit leaves body() null for unsuccessful statuses, so this branch is the success
        // path and the else branch handles HTTP errors.
        if (response.body() != null) {
            this@WebservicesGetWonContestsPartcipationsClosure.doAsyncForAPI(callback) {
                // The !! holds because body() returns the same stored value that was checked for
                // null above.
                val result = ContestsResponsesTransformer.transform(response.body()!!)
                onComplete { callback.onResponse(result) }
            }
        } else {
            handleHttpError(this.callback, response, call.request())
        }
    }
}
