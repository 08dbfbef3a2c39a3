/*
 * Order response extending ApiBaseResponse, with a payload that wraps one order. A nested loyalty
 * transaction pairs an event name with integer points.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiOrderModelResponse: ApiBaseResponse() {
    var payload: ApiOrderResponsePayload? = null

    class ApiOrderResponsePayload{
        val order: ApiOrdersResponse.ApiOrderModel? = null
    }

    class ApiLoyaltyTransactions{
        var event = ""
        var marketPlacePoints = 0
    }
}
