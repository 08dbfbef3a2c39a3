/*
 * Maps a remote search response to the domain ShopsSearchResponse as a suspend function object.
 * The taste models given at construction are kept and passed, together with the response payload,
 * to SearchResponseTransformer on every invoke. No other part of RemoteResponse is read.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopsSearchResponsePayload
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopsSearchResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.SearchResponseTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import java.util.ArrayList

internal class WebservicesGetSearchResultsClosure3(private val tasteModels: ArrayList<TasteModel>)
    : suspend (RemoteResponse<ApiShopsSearchResponsePayload, EmptyExtraInfo>) -> ShopsSearchResponse {

    override suspend fun invoke(response: RemoteResponse<ApiShopsSearchResponsePayload, EmptyExtraInfo>): ShopsSearchResponse {
        return SearchResponseTransformer.transform(response.payload, tasteModels)
    }
}
