/*
 * Saves the order models decoded from a friendly-id fetch to local storage. The raw payload and
 * data arguments are ignored.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel

internal class OrdersRepositoryGetOrdersByFriendlyIdsClosure3(
    private val repository: OrdersRepository
) : suspend (ApiOrdersBaseResponse, ApiEmptyData?, EntitiesModel<OrderModel>) -> Unit {

    override suspend fun invoke(
        response: ApiOrdersBaseResponse,
        data: ApiEmptyData?,
        model: EntitiesModel<OrderModel>
    ) {
        // Pending orders are filtered out first, so only non-pending models are passed to the save
        // call. The filtered result is copied into an ArrayList for that call.
        repository.local.ordersLocalServices().saveAllAnDeleteHiddenOrDeclinedOrders(
            orders = ArrayList(model.items.filterNot { it.isPending })
        )
    }
}
