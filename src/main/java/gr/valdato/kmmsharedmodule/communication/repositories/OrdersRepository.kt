/*
 * Reads and changes orders, either through remote order endpoints or through local order storage,
 * and wraps each outcome in a KmmResult. Remote calls go through performApiRequest, and local
 * reads and writes go through the perform*Transaction helpers from KmmBaseRepository. getOrders
 * first reads the stored order settings to build an incremental timestamp before it calls the
 * server. getOrderForMainPolling connects both sides: it picks friendly ids from local orders and
 * then fetches those orders remotely through getOrdersByFriendlyIds.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderLiveTrackingResponse
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCancelOrderRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCreateOrderRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiUpdateOrderRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDaasReceiptResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSingeOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTimestampData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.OrderSettingsModel
import gr.valdato.kmmsharedmodule.db.services.KmmLocalServices
import gr.valdato.kmmsharedmodule.utils.getOrNull
import gr.valdato.kmmsharedmodule.utils.enums.CancelReasonEnum
import org.koin.mp.KoinPlatformTools

class OrdersRepository : KmmBaseRepository() {

    /**
     * Resolved through Koin only on first access, so constructing the repository does not need the
     * dependency graph to be ready.
     */
    internal val api: KmmApiServices by lazy(
            KoinPlatformTools.defaultLazyMode(),
            OrdersRepositorySpecialInlinedInjectDefaultClosure(this, null, null)
    )
    internal val local: KmmLocalServices by lazy(
            KoinPlatformTools.defaultLazyMode(),
            OrdersRepositorySpecialInlinedInjectDefaultClosure2(this, null, null)
    )

    suspend fun getOrders(
        forceUpdate: Boolean = false
    ): KmmResult<KmmBaseResponse<ApiOrdersBaseResponse, ApiTimestampData, EntitiesModel<OrderModel>>> {

        return performApiRequest<ApiOrdersBaseResponse, ApiTimestampData, EntitiesModel<OrderModel>>({
            val orderSettingsModel = getOrderSettingsModel()

            // The returnIf condition holds only when the fetch is not forced and a positive
            // timestamp is stored. For example, forceUpdate=false with ordersTimestamp=500 gives
            // true, while forceUpdate=true or no stored settings (0L) gives false.
            val timestamp = (orderSettingsModel?.ordersTimestamp ?: 0L).getOrNull(
                    returnIf = forceUpdate == false && (orderSettingsModel?.ordersTimestamp ?: 0L) > 0
            )
            // Settings are read above before this reset, and a forced fetch sets returnIf to false
            // anyway, so the timestamp is never taken from the default instance saved here.
            if (forceUpdate) {
                local.ordersLocalServices().save(OrderSettingsModel())
            }

            api.ordersApiServices().getOrders(timestamp = timestamp)
        })
                .doOnSuccess(OrdersRepositoryGetOrdersClosure3(this, forceUpdate))
    }


    suspend fun cancelOrder(
            orderId: String,
            reason: CancelReasonEnum
    ) = performApiRequest<ApiEmptyData, ApiEmptyData, EntityModel> {
        api.ordersApiServices().cancelOrder(
                orderId,
                ApiCancelOrderRequest(reason.nameText)
        )
    }


    suspend fun getLiveTracking(
            friendlyIds: String
    ) = performApiRequest<ApiOrderLiveTrackingResponse, ApiEmptyData, EntityModel> {
        api.ordersApiServices().getLiveTracking(
                friendlyId = friendlyIds
        )
    }


    // get orders by friendly id
    suspend fun getOrdersByFriendlyIds(
            friendlyIds: List<String>
    ) = performApiRequest<ApiOrdersBaseResponse, ApiEmptyData, EntitiesModel<OrderModel>>(OrdersRepositoryGetOrdersByFriendlyIdsClosure2(friendlyIds, this))
            .doOnSuccess(OrdersRepositoryGetOrdersByFriendlyIdsClosure3(this))


    suspend fun createOrder(
            body: ApiCreateOrderRequest
    ) = performApiRequest<ApiSingeOrderResponse, ApiEmptyData, EntityModel>(
            request = {
                api.ordersApiServices().createOrder(body = body)
            }
    ).run {
        // a created order without a friendly id is treated as an error
        if (this is KmmResult.Success) {
            // The data is otherwise returned unchanged. The replacement error carries a default
            // KmmErrorWrapperModel, so no server details reach the caller.
            if (data.payload.order.friendlyId == null) {
                return@run KmmResult.Error<KmmBaseResponse<ApiSingeOrderResponse, ApiEmptyData, EntityModel>>(
                        error = KmmErrorWrapperModel()
                )
            }

            return@run this
        }

        return@run this
    }


    suspend fun getOrderForMainPolling(
            createdAtTimestamp: Long
    ): KmmResult<ArrayList<OrderModel>> {
        // A failed local read is not propagated. It is treated as an empty list in the next step.
        val ordersByCreatedAtBottom = performGetListTransaction {
            local.ordersLocalServices().getGreaterThanCreatedAtTimestamp(createdAtTimestamp = createdAtTimestamp)
        }

        // Keeps only eligible orders that have a friendly id. For example, three stored orders
        // with two eligible, one of which has a null friendlyId, yield one id.
        val friendlyIds = ArrayList(
                (if (ordersByCreatedAtBottom is KmmResult.Success) ordersByCreatedAtBottom.data else null)
                        .orEmpty()
                        .filter { it.isEligibleToShowAtMainView }
                        .mapNotNull { it.friendlyId }
        )

        // Returns an empty success without any network call when no local order qualifies,
        // including when the local read failed.
        if (friendlyIds.isEmpty()) {
            return KmmResult.Success(ArrayList())
        }

        // Any failure of the remote lookup passes through mapOnSuccess to the caller instead of
        // becoming an empty list.
        return getOrdersByFriendlyIds(friendlyIds = friendlyIds)
                .mapOnSuccess(OrdersRepositoryGetOrderForMainPollingClosure2())
    }


    suspend fun updateOrderStatus(
            merchantRef: String
    ) = performApiRequest<ApiSingeOrderResponse, ApiEmptyData, EntityModel> {
        api.ordersApiServices().updateOrderStatus(
                body = ApiUpdateOrderRequest(
                        merchantRef = merchantRef
                )
        )
    }


    /**
     * Collapses both a failed read and a missing settings row to null. getOrders then treats the
     * stored timestamp as 0L.
     */
    private suspend fun getOrderSettingsModel(): OrderSettingsModel? = performGetTransaction {
        local.ordersLocalServices().getFirstOrderSettingsModel()
    }.mapOnSuccess(OrdersRepositoryGetOrderSettingsModelClosure3(this)).let {
        if (it is KmmResult.Success) it.data else null
    }


    /**
     * Reads only local storage; limit may be null and is passed to the local service as given.
     */
    suspend fun getNonRatedOrdersExceptCurrent(
            limit: Int?,
            orderId: String
    ) = performGetListTransaction {
        local.ordersLocalServices().getNonRatedOrdersExceptCurrent(limit = limit, orderId = orderId)
    }


    /**
     * Changes only the locally stored order. No request is sent to the server here.
     */
    suspend fun updateOrderRating(orderId: String, rating: Int) = performTransaction {
        local.ordersLocalServices().updateOrderRating(orderId = orderId, rating = rating)
    }


    /**
     * Reuses the batch lookup with a one-element list, and the result type is star-projected, so
     * callers cannot rely on its generic arguments.
     */
    suspend fun getByFriendlyId(
            friendlyId: String
    ): KmmResult<KmmBaseResponse<*, *, *>> = getOrdersByFriendlyIds(friendlyIds = listOf(friendlyId))
            .mapOnSuccess(OrdersRepositoryGetByFriendlyIdClosure2())


    suspend fun getDaasReceipt(
            orderFriendlyId: String
    ) = performApiRequest<ApiDaasReceiptResponse, ApiEmptyData, EntityModel> {
        api.ordersApiServices().getDaasReceipt(orderFriendlyId = orderFriendlyId)
    }
}
