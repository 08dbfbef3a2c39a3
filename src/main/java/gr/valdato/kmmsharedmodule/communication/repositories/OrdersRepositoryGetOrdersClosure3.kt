/*
 * Stores the result of a full orders fetch. All returned models are saved through the local order
 * service first. Then a new settings record holding the server timestamp is saved.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTimestampData
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.OrderSettingsModel

/**
 * forceUpdate is passed unchanged to the save call on every invocation.
 */
internal class OrdersRepositoryGetOrdersClosure3(
    private val repository: OrdersRepository,
    private val forceUpdate: Boolean
) : suspend (ApiOrdersBaseResponse, ApiTimestampData?, EntitiesModel<OrderModel>) -> Unit {

    override suspend fun invoke(
        response: ApiOrdersBaseResponse,
        data: ApiTimestampData?,
        model: EntitiesModel<OrderModel>
    ) {
        repository.local.ordersLocalServices().saveAllAnDeleteHiddenOrDeclinedOrders(model.items, forceUpdate)
        // A new OrderSettingsModel is built instead of reading the stored one. Its other fields
        // therefore keep their default values when it is saved.
        repository.local.ordersLocalServices().save(OrderSettingsModel().apply {
            // If the data block or its timestamp is missing, 0L is stored.
            ordersTimestamp = data?.timestamp ?: 0L
        })
    }
}
