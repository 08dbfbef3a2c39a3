/*
 * Combines remote order API calls with local database reads and writes, wrapping each in
 * base-class helpers that return KmmResult values. The API and local services are injected lazily
 * through Koin. Main polling reads recent local orders, keeps the eligible friendly ids, then
 * fetches those orders remotely. getOrders first reads a timestamp from the stored order settings
 * to shape its request. Successful results are passed on to separate closure classes through
 * mapOnSuccess or doOnSuccess.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCancelOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCreateOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiUpdateOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSingeOrderResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderSettingsModel
import gr.valdato.kmmsharedmodule.base.db.services.KmmLocalServices
import gr.valdato.kmmsharedmodule.base.utils.getOrNull
import gr.valdato.kmmsharedmodule.base.utils.enums.CancelReasonEnum
import org.koin.core.component.inject

class OrdersRepository : KmmBaseRepository() {
    /**
     * Resolved from Koin on first access, so a missing binding fails only when an order method
     * first uses it.
     */
    internal val api: KmmApiServices by inject()
    internal val local: KmmLocalServices by inject()

    /**
     * Returns the first stored settings row after mapping, or null when the read or the mapping is
     * not a Success, so callers never see the error.
     */
    private suspend fun getOrderSettingsModel(): OrderSettingsModel? {
        val r = performGetTransaction {
            local.ordersLocalServices().getFirstOrderSettingsModel()
        }.mapOnSuccess(OrdersRepositoryGetOrderSettingsModelClosure3(this))
        return (r as? KmmResult.Success)?.data
    }
    suspend fun cancelOrder(orderId: String, reason: CancelReasonEnum) = performApiRequest {
        api.ordersApiServices().cancelOrder(orderId, ApiCancelOrderRequest(reason.nameText))
    }

    suspend fun createOrder(
        body: ApiCreateOrderRequest,
    ): KmmResult<KmmBaseResponse<ApiSingeOrderResponse, ApiEmptyData, EntityModel>> {
        val response = performApiRequest {
            api.ordersApiServices().createOrder(body)
        }
        // An order created without a friendly id is treated as a failure
        if (response is KmmResult.Success && response.data.payload.order.friendlyId == null) {
            // The error is built with no arguments, so it carries nothing from the server
            // response.
            return KmmResult.Error(KmmErrorWrapperModel())
        }
        return response
    }

    suspend fun getLiveTracking(friendlyIds: String) = performApiRequest {
        api.ordersApiServices().getLiveTracking(friendlyIds)
    }
    suspend fun getNonRatedOrdersExceptCurrent(limit: Int?, orderId: String) = performGetListTransaction {
        local.ordersLocalServices().getNonRatedOrdersExceptCurrent(limit, orderId)
    }
    suspend fun getOrderForMainPolling(
        createdAtTimestamp: Long,
    ): KmmResult<ArrayList<OrderModel>> {
        // A failed local read falls back to an empty list and so looks the same as having no
        // recent orders. Orders that pass the eligibility filter but have no friendly id are
        // dropped.
        val friendlyIds = ArrayList(
            ((performGetListTransaction {
                local.ordersLocalServices().getGreaterThanCreatedAtTimestamp(createdAtTimestamp)
            } as? KmmResult.Success)?.data ?: emptyList())
                .filter { it.isEligibleToShowAtMainView() }
                .mapNotNull { it.friendlyId }
        )
        // Skips the network call when nothing qualifies and returns an empty success.
        if (friendlyIds.isEmpty()) {
            return KmmResult.Success(ArrayList())
        }
        return getOrdersByFriendlyIds(friendlyIds).mapOnSuccess(OrdersRepositoryGetOrderForMainPollingClosure2())
    }
    suspend fun getOrders() = performApiRequest {
        // With no settings row the timestamp defaults to 0L. getOrNull is told whether the value
        // is positive, so 0L and any stored positive timestamp are handled differently.
        val currentTime = getOrderSettingsModel()?.ordersTimestamp ?: 0L
        api.ordersApiServices().getOrders(currentTime.getOrNull(currentTime > 0L))
    }.mapOnSuccess(OrdersRepositoryGetOrdersClosure3(this))
    suspend fun getOrdersByFriendlyIds(
        ids: List<String>,
    ): KmmResult<KmmBaseResponse<ApiOrdersBaseResponse, ApiEmptyData, EntitiesModel<OrderModel>>> =
        performApiRequest(OrdersRepositoryGetOrdersByFriendlyIdsClosure2(ids, this))
            .doOnSuccess(OrdersRepositoryGetOrdersByFriendlyIdsClosure3(this))
    /**
     * Writes only to the local store; no API call is made.
     */
    suspend fun updateOrderRating(orderId: String, rating: Int) = performTransaction {
        local.ordersLocalServices().updateOrderRating(
            orderId,
            rating
        )
    }
    suspend fun updateOrderStatus(merchantRef: String) = performApiRequest {
        api.ordersApiServices().updateOrderStatus(ApiUpdateOrderRequest(merchantRef))
    }
}
