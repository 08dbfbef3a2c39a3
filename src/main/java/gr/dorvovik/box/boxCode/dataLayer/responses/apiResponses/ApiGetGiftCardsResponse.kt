/*
 * Response model extending the base API response, whose payload is directly a nullable list of
 * gift card models.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiGiftCardModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetGiftCardsResponse : ApiBaseResponse() {
    var payload: ArrayList<ApiGiftCardModel>? = null
}
