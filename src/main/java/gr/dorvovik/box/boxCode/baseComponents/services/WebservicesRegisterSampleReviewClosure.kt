/*
 * Retrofit Callback for registering a sample review, built like the other closures here.
 * SampleResponseTransformer maps ApiRegisterSampleReviewResponse into
 * RegisterSampleReviewResponse.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiRegisterSampleReviewResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.RegisterSampleReviewResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.SampleResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that maps a sample review reply to the domain type and reports either result or error to the
 * wrapped callback.
 */
class WebservicesRegisterSampleReviewClosure(private val callback: BaseCallback<RegisterSampleReviewResponse, Throwable>) : Callback<ApiRegisterSampleReviewResponse> {

    /**
     * Covers transport-level failures, which Retrofit reports here rather than through onResponse.
     */
    override fun onFailure(call: Call<ApiRegisterSampleReviewResponse>, t: Throwable) {
        val stacks = Thread.currentThread().stackTrace
        logMappingException(t, stacks, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiRegisterSampleReviewResponse>, response: Response<ApiRegisterSampleReviewResponse>) {
        // An HTTP error status reaches onResponse with a null body, so it is routed to
        // handleHttpError instead of onFailure.
        when (response.body()) {
            null -> handleHttpError(callback, response, call.request())

            else -> doAsyncForAPI(callback) {
                val domainResponse = SampleResponseTransformer.transform(response.body()!!)
                onComplete {
                    // Reached only if the transform returned without throwing.
                    callback.onResponse(domainResponse)
                }
            }
        }
    }

}
