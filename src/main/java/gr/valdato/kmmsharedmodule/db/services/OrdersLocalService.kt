/*
 * Declares suspending storage operations for orders and their order settings, including rating
 * updates and bulk saves.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.OrderSettingsModel

interface OrdersLocalService {

    suspend fun save(model: OrderSettingsModel): OrderSettingsModel

    /**
     * The result is nullable, so callers must handle the absence of a settings model.
     */
    suspend fun getFirstOrderSettingsModel(): OrderSettingsModel?

    suspend fun getNonRatedOrdersExceptCurrent(
        limit: Int?,
        orderId: String
    ): List<OrderModel>

    suspend fun updateOrderRating(orderId: String, rating: Int): OrderModel

    suspend fun getGreaterThanCreatedAtTimestamp(createdAtTimestamp: Long): List<OrderModel>

    suspend fun saveAllAnDeleteHiddenOrDeclinedOrders(
        orders: List<OrderModel>,
        deleteAllPrevious: Boolean = false
    )

}
