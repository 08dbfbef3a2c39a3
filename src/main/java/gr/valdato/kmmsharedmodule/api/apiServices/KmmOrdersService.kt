/*
 * Declares the suspending order calls: create, update status, cancel, list, look up by friendly
 * ids, live tracking and receipt. Most parameters are nullable, so the signatures accept null.
 * getOrders is the only call whose second type argument is ApiTimestampData rather than
 * ApiEmptyData.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCancelOrderRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCreateOrderRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiUpdateOrderRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDaasReceiptResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderLiveTrackingResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSingeOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTimestampData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

interface KmmOrdersService {
    suspend fun createOrder(body: ApiCreateOrderRequest?): KmmApiBaseResponse<ApiSingeOrderResponse, ApiEmptyData>
    suspend fun updateOrderStatus(body: ApiUpdateOrderRequest?): KmmApiBaseResponse<ApiSingeOrderResponse, ApiEmptyData>
    /**
     * Uses ApiEmptyData for both type arguments, so a success carries no typed payload beyond the
     * wrapper.
     */
    suspend fun cancelOrder(orderId: String?, body: ApiCancelOrderRequest?): KmmApiBaseResponse<ApiEmptyData, ApiEmptyData>
    /**
     * The timestamp is nullable, so callers may list orders without one.
     */
    suspend fun getOrders(timestamp: Long?): KmmApiBaseResponse<ApiOrdersBaseResponse, ApiTimestampData>
    /**
     * Takes one pre-joined string, so the caller combines the ids before calling; this interface
     * fixes no separator.
     */
    suspend fun getOrdersByFriendlyIds(joinedFriendlyIds: String?): KmmApiBaseResponse<ApiOrdersBaseResponse, ApiEmptyData>
    /**
     * Keyed by friendly id, unlike cancelOrder, which takes an order id.
     */
    suspend fun getLiveTracking(friendlyId: String?): KmmApiBaseResponse<ApiOrderLiveTrackingResponse, ApiEmptyData>
    suspend fun getDaasReceipt(orderFriendlyId: String?): KmmApiBaseResponse<ApiDaasReceiptResponse, ApiEmptyData>
}
