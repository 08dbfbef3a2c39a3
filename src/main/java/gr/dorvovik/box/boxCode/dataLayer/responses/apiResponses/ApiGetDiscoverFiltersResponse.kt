/*
 * Response model whose nullable payload wraps a nullable list of quick filters. The list can be
 * read from outside, but its setter is private to the payload class.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiQuickFilter
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetDiscoverFiltersResponse : ApiBaseResponse() {
    var payload: ApiGetDiscoverFiltersResponsePayload? = null

    class ApiGetDiscoverFiltersResponsePayload {
        var discoverFilters: ArrayList<ApiQuickFilter>? = null
            private set
    }
}
