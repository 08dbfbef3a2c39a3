/*
 * Response for fetching one product. Read it as payload?.product, since both the payload and the
 * product are nullable.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetProductResponse : ApiBaseResponse() {
    class ApiGetProductModel {
        var product: ApiProductModel? = null
    }

    var payload: ApiGetProductModel? = null
}
