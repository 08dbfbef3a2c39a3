/*
 * Turns a response holding a list of orders into a single-order response. It pairs the first
 * stored model with the first API order, and the new response's data slot is null.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel

// Reduces a multi-order response to its first order.
internal class OrdersRepositoryGetByFriendlyIdClosure2 :
    suspend (KmmBaseResponse<ApiOrdersBaseResponse, ApiEmptyData, EntitiesModel<OrderModel>>) -> KmmBaseResponse<ApiOrderResponse, ApiEmptyData, OrderModel> {

    override suspend fun invoke(
        response: KmmBaseResponse<ApiOrdersBaseResponse, ApiEmptyData, EntitiesModel<OrderModel>>
    ): KmmBaseResponse<ApiOrderResponse, ApiEmptyData, OrderModel> {
        // first() throws NoSuchElementException on an empty list, so a lookup that returns no
        // orders fails here instead of giving an empty response.
        val model = response.entity.items.first()
        val order = response.payload.orders.first()
        return KmmBaseResponse<ApiOrderResponse, ApiEmptyData, OrderModel>(order, null, model)
    }
}
