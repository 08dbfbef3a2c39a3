/*
 * Receives the result of a Retrofit call for a product and reports it to a BaseCallback. Unlike a
 * plain reply mapper, it holds a collection type and a list of tastes from construction. These are
 * fed to GetProductResponseTransformer together with the reply body inside doAsyncForAPI. Failures
 * are logged and forwarded, and bodiless replies go to handleHttpError.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.anko.onComplete
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetProductResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetProductResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetProductResponseTransformer
import gr.dorvovik.box.boxCode.helpers.doAsyncForAPI
import gr.valdato.kmmsharedmodule.db.models.TasteModel

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance serves one call, so collectionType and tastes are fixed for the reply it handles.
 */
class WebservicesGetProductClosure internal constructor(
    private val callback: BaseCallback<GetProductResponse, Throwable>,
    private val collectionType: Int,
    private val tastes: ArrayList<TasteModel>
) : Callback<ApiGetProductResponse> {

    override fun onFailure(call: Call<ApiGetProductResponse>, t: Throwable) {
        logMappingException(t, Thread.currentThread().stackTrace, call.request())
        callback.onFailure(t)
    }

    override fun onResponse(
        call: Call<ApiGetProductResponse>,
        response: Response<ApiGetProductResponse>
    ) {
        if (response.body() != null) {
            doAsyncForAPI(this, callback) {
                // The same tastes list reference held by this instance is passed along with
                // collectionType, so changes made to that list before this point affect the
                // mapping.
                val domainResponse = GetProductResponseTransformer.transform(response.body()!!, collectionType,tastes)
                onComplete {
                    callback.onResponse(domainResponse)
                }
            }
        } else handleHttpError(callback, response, call.request())
    }
}
