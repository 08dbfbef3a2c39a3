/*
 * Response listing cards, held in payload.loyaltyCards; both the payload and the list may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSMLoyaltyCardModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetSmCardsResponse : ApiBaseResponse() {

    class ApiGetSmCardsResponsePayload {
        /**
         * A val initialized to null, so Kotlin code cannot assign it later.
         */
        val loyaltyCards: ArrayList<ApiSMLoyaltyCardModel>? = null
    }

    var payload: ApiGetSmCardsResponsePayload? = null

}
