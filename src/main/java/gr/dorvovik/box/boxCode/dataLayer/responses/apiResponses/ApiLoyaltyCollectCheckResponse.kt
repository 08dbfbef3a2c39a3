/*
 * Loyalty collect-check reply whose payload nests an order carrying the marketplace points as a
 * nullable Float.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiLoyaltyCollectCheckResponse : ApiBaseResponse() {

    var payload: ApiInitiatePaymentResponsePayload? = null
        /**
         * Outside code can read payload but not assign it.
         */
        private set

    class ApiInitiatePaymentResponsePayload {
        var order: ApiInitiatePaymentResponsePayloadOrder? = null
    }

    class ApiInitiatePaymentResponsePayloadOrder {
        var marketPlacePoints: Float? = null
    }

}
