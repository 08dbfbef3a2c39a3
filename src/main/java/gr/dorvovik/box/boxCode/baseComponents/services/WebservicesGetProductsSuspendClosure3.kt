/*
 * Suspend function object that turns a remote products response into the domain
 * GetProductsResponse. It combines the payload and the timestamp from the response's extra info
 * with the collection type and tastes given at construction.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetProductsResponseTransformer
import gr.dorvovik.box.boxCode.deprecatedCode.ApiGetProductsResponsePayload
import gr.valdato.kmmsharedmodule.db.models.TasteModel

import java.util.ArrayList

/**
 * collectionType and tastes are fixed when the object is built and reused on every invoke.
 */
internal class WebservicesGetProductsSuspendClosure3(
    private val collectionType: Int,
    private val tastes: ArrayList<TasteModel>
) : suspend (RemoteResponse<ApiGetProductsResponsePayload, ApiExtraInfoResponse>) -> GetProductsResponse {

    override suspend fun invoke(response: RemoteResponse<ApiGetProductsResponsePayload, ApiExtraInfoResponse>): GetProductsResponse {
        // extraInfo is nullable, so a response without extra info gives the transformer a null
        // timestamp rather than failing.
        return GetProductsResponseTransformer.transform(
            apiResponse = response.payload,
            timestamp = response.extraInfo?.timestamp,
            collectionType = collectionType,
            tastes = tastes
        )
    }
}
