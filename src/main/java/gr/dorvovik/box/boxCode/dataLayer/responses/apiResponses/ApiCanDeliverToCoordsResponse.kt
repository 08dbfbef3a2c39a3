/*
 * Response for whether delivery reaches given coordinates: the payload's shops object holds a
 * found flag, a minimum order total and delivery fees.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ApiDeliveryFeeResponse
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiCanDeliverToCoordsResponse : ApiBaseResponse(){
    var payload: ApiCanDeliverToCoordsPayload? = null

    class ApiCanDeliverToCoordsPayload {
        var shops: ApiCanDeliverToCoords? = null
            /**
             * Outside this payload class the value is read-only.
             */
            private set
    }

    class ApiCanDeliverToCoords {
        var found:Boolean?=null
        var minimumAllowedDeliveryOrderTotalPrice:Int?=null
        var deliveryFees: ArrayList<ApiDeliveryFeeResponse>? = null
    }
}
