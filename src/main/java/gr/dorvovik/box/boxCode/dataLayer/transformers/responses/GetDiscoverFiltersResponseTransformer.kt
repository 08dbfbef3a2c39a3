/*
 * Converts a discover-filters API response, or just its payload, into a domain
 * GetDiscoverFiltersResponse by passing each filter through QuickFiltersTransformer. Both
 * overloads start from a fresh domain response and assign discoverFilters only when the source
 * list is present.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetDiscoverFiltersResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetDiscoverFiltersResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.QuickFiltersTransformer
import gr.dorvovik.box.boxCode.utils.toArrayList

object GetDiscoverFiltersResponseTransformer {
    fun transform(apiResponse: ApiGetDiscoverFiltersResponse): GetDiscoverFiltersResponse {
        val response = GetDiscoverFiltersResponse()

        // Filters that QuickFiltersTransformer turns into null are dropped, and a missing payload
        // or list leaves discoverFilters as the new response was constructed.
        apiResponse
            .payload?.discoverFilters
            ?.mapNotNull { discoverFilter ->
                QuickFiltersTransformer.transform(discoverFilter)
            }
            ?.toArrayList()
            ?.let { response.discoverFilters = it }

        return response
    }

    /**
     * Same mapping for callers that already hold the payload, so there is no payload null check.
     */
    fun transform(apiResponse: ApiGetDiscoverFiltersResponse.ApiGetDiscoverFiltersResponsePayload): GetDiscoverFiltersResponse {
        val response = GetDiscoverFiltersResponse()
        apiResponse
            .discoverFilters
            ?.mapNotNull { discoverFilter ->
                QuickFiltersTransformer.transform(discoverFilter)
            }
            ?.toArrayList()
            ?.let { response.discoverFilters = it }

        return response
    }
}
