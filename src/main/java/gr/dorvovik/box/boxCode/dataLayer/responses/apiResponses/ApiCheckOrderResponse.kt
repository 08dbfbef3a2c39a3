/*
 * Order-check response whose payload carries prices, pending-order and loyalty flags, point counts
 * and a plastic-bags calculation.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiCheckOrderResponse : ApiBaseResponse(){
    var payload: ApiCheckOrderPayload? = null
    class ApiCheckOrderPayload {
        /**
         * Price fields are Doubles and point fields are Ints, and any field may be null.
         */
        var orderPrice: Double? = null
        var priceDiscount: Double? = null
        var hasPendingOrders: Boolean? = null
        var hasLoyaltyDiscount: Boolean? = null
        var cardPoints: Int? = null
        var pointsFromOrder: Int? = null
        var pointsToRedeem: Int? = null
        var plasticBags:ApiSMPlasticBagsCalculation?=null
    }
}
