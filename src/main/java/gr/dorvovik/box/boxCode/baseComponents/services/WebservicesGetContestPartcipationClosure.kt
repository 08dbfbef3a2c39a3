/*
 * Adapts the Retrofit callback of a contest-participation request to the app's BaseCallback. A
 * transport failure is logged with the current stack and the request, then forwarded. A reply with
 * a body is transformed to the domain type inside doAsyncForAPI and then delivered through
 * onComplete. A reply without a body goes to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests.ApiGetContestParticipationResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.GetContestParticipationResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ContestsResponsesTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesGetContestPartcipationClosure(
    private val callback: BaseCallback<GetContestParticipationResponse, Throwable>
) : Callback<ApiGetContestParticipationResponse> {

    override fun onFailure(call: Call<ApiGetContestParticipationResponse>, t: Throwable) {
        // The log records the request along with the throwable, so the failing endpoint can be
        // identified before the caller is told.
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(
        call: Call<ApiGetContestParticipationResponse>, response: Response<ApiGetContestParticipationResponse>
    ) {
        // Retrofit leaves body() null for non-2xx replies, so those replies, and any successful
        // reply with no body, take the error path.
        if (response.body() != null) {
            doAsyncForAPI(callback) {
                // Retrofit's body() returns the same object that was checked above, so the
                // non-null assertion cannot fail here.
                val domainResponse: GetContestParticipationResponse =
                    ContestsResponsesTransformer.transform(
                        response.body()!!
                    )

                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        } else {
            handleHttpError(callback, response, call.request())
        }
    }
}
