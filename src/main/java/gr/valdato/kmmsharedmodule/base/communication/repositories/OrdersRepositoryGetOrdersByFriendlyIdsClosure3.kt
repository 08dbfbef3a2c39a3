/*
 * Persists orders returned by a friendly-id lookup, leaving out pending ones; the response and
 * extra-info arguments are not read.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderModel

internal class OrdersRepositoryGetOrdersByFriendlyIdsClosure3(
    private val repository: OrdersRepository
): suspend (ApiOrdersBaseResponse, ApiEmptyData, EntitiesModel<OrderModel>) -> Unit {

    override suspend fun invoke(
        p1: ApiOrdersBaseResponse,
        p2: ApiEmptyData,
        p3: EntitiesModel<OrderModel>
    ){
        // skip pending orders, save the rest and delete hidden or declined ones
        val visibleOrders = ArrayList(p3.items.filter{ !it.isPending })
        // If every order is pending, an empty list is still passed, so the local call runs even
        // when there is nothing to save.
        repository.local.ordersLocalServices().saveAllAnDeleteHiddenOrDeclinedOrders(visibleOrders)
    }
}
