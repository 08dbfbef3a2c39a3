package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.OrderModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderSettingsModel

import io.realm.kotlin.MutableRealm

interface OrdersLocalService {

    suspend fun getOrderById(orderId: String): OrderModel?

    suspend fun getNonRatedOrdersExceptCurrent(limit: Int?, orderId: String?): ArrayList<OrderModel>

    /**
     * This returns the orders that have the createdAtTimestamp greater than the parameter
     */
    suspend fun getGreaterThanCreatedAtTimestamp(createdAtTimestamp: Long): ArrayList<OrderModel>

    suspend fun save(order: OrderModel): OrderModel

    /**
     * Null when no order with orderId exists.
     */
    suspend fun updateOrderRating(orderId: String, rating: Int): OrderModel?

    suspend fun saveAll(orders: ArrayList<OrderModel>): ArrayList<OrderModel>

    /**
     * Null when no settings model is stored.
     */
    suspend fun getFirstOrderSettingsModel(): OrderSettingsModel?

    suspend fun save(model: OrderSettingsModel): OrderSettingsModel

    /**
     * Runs inside a caller's write transaction rather than opening its own, so it can be combined
     * with saves.
     */
    fun deleteHiddenOrDeclinedOrders(mutableRealm: MutableRealm)

    /**
     * fun that saves the orders and remove the hidden ones for the provided list
     */
    suspend fun saveAllAnDeleteHiddenOrDeclinedOrders(orders: ArrayList<OrderModel>)

}
