/*
 * Turns a response carrying decoded order entities into a new mutable ArrayList of those orders,
 * so callers never hold the entity's own list.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderModel

internal class OrdersRepositoryGetOrderForMainPollingClosure2 : suspend (KmmBaseResponse<ApiOrdersBaseResponse, ApiEmptyData, EntitiesModel<OrderModel>>) -> ArrayList<OrderModel> {

    override suspend fun invoke(p1: KmmBaseResponse<ApiOrdersBaseResponse, ApiEmptyData, EntitiesModel<OrderModel>>): ArrayList<OrderModel> {
        // The items are copied, and an empty items list gives an empty result rather than null.
        return ArrayList(p1.entity.items)
    }
}
