/*
 * Maps a raw category-products reply to its domain response. It serves as the one-argument suspend
 * step that follows the matching request closure.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiExtraInfoResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetCategoryProductResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetCategoryProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetCategoryProductsResponseTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel

internal class WebservicesGetCategoryProductsClosure3(
    private val collectionType: Int,
    private val tastes: ArrayList<TasteModel>
) : suspend (RemoteResponse<ApiGetCategoryProductResponse.ApiGetCategoryProductPayload, ApiExtraInfoResponse>) -> GetCategoryProductsResponse {

    override suspend fun invoke(
        apiResponse: RemoteResponse<ApiGetCategoryProductResponse.ApiGetCategoryProductPayload, ApiExtraInfoResponse>): GetCategoryProductsResponse {
        // The timestamp from the reply's extra info is passed along with the payload. If the reply
        // has no extra info, the safe call gives null, so the transformer gets a null timestamp
        // and the call does not fail. The collection type and tastes come from the constructor.
        return GetCategoryProductsResponseTransformer.transform(apiResponse.payload, apiResponse.extraInfo?.timestamp,  collectionType, tastes)
    }
}
