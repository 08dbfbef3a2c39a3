/*
 * Reply describing one card: the base response plus an optional payload with ids, a token, a
 * points count and a name.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetSMCardResponse : ApiBaseResponse() {

    class ApiGetSMCardResponsePayload {
        var id: String? = null
        var cardId: String? = null
        var customerToken: String? = null
        /**
         * A nullable Int, so a missing points value stays null rather than becoming zero.
         */
        var points: Int? = null
        var name: String? = null
    }

    var payload: ApiGetSMCardResponsePayload? = null
}
