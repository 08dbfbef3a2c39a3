/*
 * Converts a filters search response into the domain FiltersSearchResponse. It combines the
 * payload with the TasteModel list supplied at construction, so one instance always applies the
 * same tastes.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiFiltersSearchResponsePayload
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.FiltersSearchResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.FiltersSearchResponseTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import java.util.ArrayList

internal class WebservicesGetFilterSearchResultsClosure3(
    private val tastes: ArrayList<TasteModel>,
) : suspend (RemoteResponse<ApiFiltersSearchResponsePayload, EmptyExtraInfo>) -> FiltersSearchResponse {

    override suspend fun invoke(response: RemoteResponse<ApiFiltersSearchResponsePayload, EmptyExtraInfo>): FiltersSearchResponse {

        // The extra info part of the response is discarded. The tastes list is passed by
        // reference, not copied, so changes made to it before invocation are seen by the
        // transformer.
        return FiltersSearchResponseTransformer.transform(response.payload, tastes)

    }
}
