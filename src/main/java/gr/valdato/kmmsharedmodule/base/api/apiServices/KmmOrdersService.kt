/*
 * Defines the suspending order operations: create, update status, cancel, fetch lists and live
 * tracking. Each call returns KmmApiBaseResponse with the endpoint's data type. Only getOrders
 * carries meaningful meta, a timestamp, and the others use ApiEmptyData.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCancelOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCreateOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiUpdateOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderLiveTrackingResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSingeOrderResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTimestampData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

interface KmmOrdersService {
    suspend fun updateOrderStatus(
        body: ApiUpdateOrderRequest
    ): KmmApiBaseResponse<ApiSingeOrderResponse, ApiEmptyData>

    /**
     * The order is identified by the orderId path value, while the body carries the cancel
     * details. The response carries no data.
     */
    suspend fun cancelOrder(
        orderId: String,
        body: ApiCancelOrderRequest
    ): KmmApiBaseResponse<ApiEmptyData, ApiEmptyData>

    /**
     * A null timestamp is allowed. The paired ApiTimestampData meta makes it possible to pass a
     * later value back on a following call.
     */
    suspend fun getOrders(
        timestamp: Long?
    ): KmmApiBaseResponse<ApiOrdersBaseResponse, ApiTimestampData>

    /**
     * Several friendly ids arrive already joined into one String. Splitting them and choosing the
     * separator is up to the caller and the implementation.
     */
    suspend fun getOrdersByFriendlyIds(
        joinedFriendlyIds: String
    ): KmmApiBaseResponse<ApiOrdersBaseResponse, ApiEmptyData>

    suspend fun getLiveTracking(
        friendlyId: String
    ): KmmApiBaseResponse<ApiOrderLiveTrackingResponse, ApiEmptyData>

    suspend fun createOrder(
        body: ApiCreateOrderRequest
    ): KmmApiBaseResponse<ApiSingeOrderResponse, ApiEmptyData>
}
