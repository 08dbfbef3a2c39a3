/*
 * Models the sections API response: a nullable payload wrapping a nullable list of sections.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSection
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetSectionsResponse : ApiBaseResponse() {

    var payload: ApiGetSectionsPayload? = null

    class ApiGetSectionsPayload {
        var sections: ArrayList<ApiSection>? = null
    }
}
