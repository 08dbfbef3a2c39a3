/*
 * Builds an OrdersResponse by mapping each API order through OrdersTransformer into an ArrayList.
 * The first overload takes the full API response and also copies the base fields and the extraInfo
 * timestamp. The second takes only the payload plus a timestamp supplied by the caller.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiOrdersResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.OrdersResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.OrdersTransformer

object OrdersResponseTransformer {
    fun transform(apiResponse: ApiOrdersResponse): OrdersResponse {
        val response = OrdersResponse()
        BaseResponseTransformer.populate(response, apiResponse)
        apiResponse.payload?.orders?.map { OrdersTransformer.transform(it) }?.let {
            response.orders = ArrayList(it)
        }
        // A missing extraInfo or timestamp yields 0L, matching the null handling in the payload
        // overload.
        response.timestamp = apiResponse.extraInfo?.timestamp ?: 0L
        return response
    }

    /**
     * No base fields are populated here, so they stay at the OrdersResponse defaults.
     */
    fun transform(apiResponse: ApiOrdersResponse.ApiOrdersResponsePayload, timestamp: Long?): OrdersResponse {
        val response = OrdersResponse()
        apiResponse.orders?.map { OrdersTransformer.transform(it) }?.let {
            response.orders = ArrayList(it)
        }
        response.timestamp = timestamp ?: 0L
        return response
    }
}
