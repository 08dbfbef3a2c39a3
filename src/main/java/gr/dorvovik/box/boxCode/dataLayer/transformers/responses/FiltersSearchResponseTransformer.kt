/*
 * Converts a filtered shop search payload into the domain search response by converting each shop
 * together with the user's tastes.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiFiltersSearchResponsePayload
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.FiltersSearchResponse
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.db.models.TasteModel

object FiltersSearchResponseTransformer {
    fun transform(
        apiResponse: ApiFiltersSearchResponsePayload,
        tastes: ArrayList<TasteModel>
    ): FiltersSearchResponse {

        val response = FiltersSearchResponse(
            apiResponse.shops.mapNotNull {
                SearchResponseTransformer.transform(
                    it,
                    tastes
                )
            }.toArrayList()
        )

        return response
    }
}
