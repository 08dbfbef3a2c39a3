/*
 * Payload of a filtered search that lists the matching shops; the list is declared non-null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSearchResultModel

data class ApiFiltersSearchResponsePayload(
        val shops: ArrayList<ApiSearchResultModel>
)
