/*
 * Bridges the Retrofit callback of the request that lists contest participations to the app's
 * BaseCallback. A network failure is logged with the stack trace and the request, then forwarded
 * unchanged. A reply that carries a body is turned into the domain response inside doAsyncForAPI
 * and handed over in onComplete. A reply with no body is passed to handleHttpError with the
 * request.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.contests.ApiGetContestsParticipationsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests.GetContestsParticipationsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ContestsResponsesTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebservicesGetContestsPartcipationsClosure(
    private val callback: BaseCallback<GetContestsParticipationsResponse, Throwable>
) : Callback<ApiGetContestsParticipationsResponse> {

    override fun onFailure(call: Call<ApiGetContestsParticipationsResponse>, t: Throwable) {
        // The throwable is logged before it is forwarded, so the failing request is recorded even
        // if the callback ignores it.
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(
        call: Call<ApiGetContestsParticipationsResponse>, response: Response<ApiGetContestsParticipationsResponse>
    ) {
        // A null body covers every non-2xx reply in Retrofit, as well as an empty success, and
        // both go to handleHttpError.
        if (response.body() != null) {
            doAsyncForAPI(callback) {
                // Reading body() again yields the object that was already tested, so the !! here
                // cannot throw.
                val domainResponse: GetContestsParticipationsResponse =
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
