/*
 * Implements OrdersLocalService with no database: lookups return null or new empty lists, and
 * writes either do nothing or return their input. The class is open so a subclass can override
 * single methods.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.OrderModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderSettingsModel
import io.realm.kotlin.MutableRealm

open class OrdersLocalServiceMockImpl: OrdersLocalService {
    override suspend fun getFirstOrderSettingsModel(): OrderSettingsModel? = null

    override suspend fun getGreaterThanCreatedAtTimestamp(createdAtTimestamp: Long): ArrayList<OrderModel> = arrayListOf()

    override suspend fun getNonRatedOrdersExceptCurrent(limit: Int?, orderId: String?): ArrayList<OrderModel> = arrayListOf()

    override suspend fun getOrderById(orderId: String): OrderModel? = null

    /**
     * Echoes the input back, so callers see their own object as if it were saved.
     */
    override suspend fun save(order: OrderModel): OrderModel = order

    /**
     * Unlike the single-order save, this returns a new empty list rather than the orders passed
     * in.
     */
    override suspend fun saveAll(orders: ArrayList<OrderModel>): ArrayList<OrderModel> = arrayListOf()

    override suspend fun saveAllAnDeleteHiddenOrDeclinedOrders(orders: ArrayList<OrderModel>) { }

    /**
     * Ignores both arguments and returns a freshly constructed OrderModel.
     */
    override suspend fun updateOrderRating(orderId: String, rating: Int): OrderModel = OrderModel()

    override fun deleteHiddenOrDeclinedOrders(mutableRealm: MutableRealm) { }

    override suspend fun save(model: OrderSettingsModel): OrderSettingsModel = model
}
