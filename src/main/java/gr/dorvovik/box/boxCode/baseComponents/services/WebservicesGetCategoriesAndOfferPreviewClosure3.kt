/*
 * Converts a raw categories-and-offer-preview reply into its domain response. It acts as a
 * one-argument suspend function, so it can run after the request step built from the same inputs.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetProductsCategoryPayload
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetCategoriesAndOfferPreviewResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.GetCategoriesAndOfferPreviewResponseTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel

internal class WebservicesGetCategoriesAndOfferPreviewClosure3(
    private val collectionType: Int,
    private val tastes: ArrayList<TasteModel>
) : suspend (RemoteResponse<ApiGetProductsCategoryPayload, EmptyExtraInfo>) -> GetCategoriesAndOfferPreviewResponse {

    override suspend fun invoke(
        apiResponse: RemoteResponse<ApiGetProductsCategoryPayload, EmptyExtraInfo>
    ): GetCategoriesAndOfferPreviewResponse {
        // Only the payload reaches the transformer, and the reply's extra info is ignored. The
        // captured collection type and taste list pass through as received.
        return GetCategoriesAndOfferPreviewResponseTransformer.transform(
            apiResponse.payload,
            collectionType,
            tastes
        )
    }
}
