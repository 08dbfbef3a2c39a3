/*
 * Carries order prices, loyalty points and two flags in a nullable payload; every field is
 * nullable, so a missing value reads as null rather than zero or false.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiRequestSmOtpResponse : ApiBaseResponse() {
    class ApiRequestSmOtpResponsePayload {
        var priceDiscount: Double? = null
        var orderPrice: Double? = null
        var pointsFromOrder: Int? = null
        var pointsToRedeem: Int? = null
        var hasPendingOrders: Boolean? = null
        var hasLoyaltyDiscount: Boolean? = null
    }

    var payload: ApiRequestSmOtpResponsePayload? = null
}
