/*
 * Stores the orders from a full orders response, then records the response timestamp in a new
 * settings model and returns whatever the local store gives back from that save.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTimestampData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderSettingsModel

internal class OrdersRepositoryGetOrdersClosure3(
    private val repository: OrdersRepository
) : suspend (KmmBaseResponse<ApiOrdersBaseResponse, ApiTimestampData, EntitiesModel<OrderModel>>) -> OrderSettingsModel {

    override suspend fun invoke(p1: KmmBaseResponse<ApiOrdersBaseResponse, ApiTimestampData, EntitiesModel<OrderModel>>): OrderSettingsModel {
        val orders = p1.entity.items
        // Orders are written before the settings, so the timestamp is stored only after the orders
        // that came with it.
        repository.local.ordersLocalServices().saveAll(orders)
        // update orders timestamp if available
        val saved = OrderSettingsModel()
        // A missing extraInfo or timestamp stores 0L, so a response without extraInfo saves
        // ordersTimestamp as 0.
        saved.ordersTimestamp = p1.extraInfo?.timestamp ?: 0L
        // Every other field of the new settings model keeps its default rather than any previously
        // stored value.
        return repository.local.ordersLocalServices().save(saved)
    }
}
