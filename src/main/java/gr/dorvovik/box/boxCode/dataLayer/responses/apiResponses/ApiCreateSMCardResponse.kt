/*
 * Holds the reply to a card-creation call: the base response fields plus an optional payload
 * carrying the card id.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiCreateSMCardResponse : ApiBaseResponse() {

    class ApiCreateSmCardResponsePayload {
        var cardId: String? = null
    }

    var payload: ApiCreateSmCardResponsePayload? = null
}
