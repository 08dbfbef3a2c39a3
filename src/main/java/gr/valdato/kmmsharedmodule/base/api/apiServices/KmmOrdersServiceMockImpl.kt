/*
 * Implements KmmOrdersService with fixed answers built from default constructors. It ignores every
 * argument and does no I/O. Both list methods return exactly one default ApiOrderResponse rather
 * than an empty list, so code that iterates orders has one item to work with. Each call creates
 * new objects, which means callers never share mutable lists.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCancelOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCreateOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiUpdateOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderLiveTrackingResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSingeOrderResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTimestampData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

/**
 * Open so tests or previews can override individual order calls.
 */
open class KmmOrdersServiceMockImpl : KmmOrdersService {
    override suspend fun updateOrderStatus(body: ApiUpdateOrderRequest): KmmApiBaseResponse<ApiSingeOrderResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiSingeOrderResponse(),
            meta = ApiEmptyData()
        )
    }

    /**
     * Neither orderId nor body is checked, so an empty or unknown id still returns an empty
     * success-shaped response.
     */
    override suspend fun cancelOrder(
        orderId: String,
        body: ApiCancelOrderRequest
    ): KmmApiBaseResponse<ApiEmptyData, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiEmptyData(),
            meta = ApiEmptyData()
        )
    }

    /**
     * The timestamp is ignored, null included. The same single order comes back on every call, and
     * the meta is a default ApiTimestampData rather than anything derived from the input.
     */
    override suspend fun getOrders(timestamp: Long?): KmmApiBaseResponse<ApiOrdersBaseResponse, ApiTimestampData> {
        return KmmApiBaseResponse(
            data = ApiOrdersBaseResponse(
                orders = arrayListOf(ApiOrderResponse())
            ),
            meta = ApiTimestampData()
        )
    }

    /**
     * The ids string is not parsed. Passing "" or many ids still gives a list of exactly one
     * default order.
     */
    override suspend fun getOrdersByFriendlyIds(joinedFriendlyIds: String): KmmApiBaseResponse<ApiOrdersBaseResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiOrdersBaseResponse(
                orders = arrayListOf(ApiOrderResponse())
            ),
            meta = ApiEmptyData()
        )
    }

    override suspend fun getLiveTracking(friendlyId: String): KmmApiBaseResponse<ApiOrderLiveTrackingResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiOrderLiveTrackingResponse(),
            meta = ApiEmptyData()
        )
    }

    /**
     * Create and updateOrderStatus both return a default ApiSingeOrderResponse, whatever the
     * request contains.
     */
    override suspend fun createOrder(body: ApiCreateOrderRequest): KmmApiBaseResponse<ApiSingeOrderResponse, ApiEmptyData> {
        return KmmApiBaseResponse(
            data = ApiSingeOrderResponse(),
            meta = ApiEmptyData()
        )
    }

}
