/*
 * Turns a multi-order repository response into a plain list of its stored order models. The API
 * payload and the data part are dropped.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel

internal class OrdersRepositoryGetOrderForMainPollingClosure2 :
    suspend (KmmBaseResponse<ApiOrdersBaseResponse, ApiEmptyData, EntitiesModel<OrderModel>>) -> ArrayList<OrderModel> {

    /**
     * The items are copied into a new ArrayList, so callers may change the result without touching
     * the response's list. An empty response gives an empty list.
     */
    override suspend fun invoke(
        response: KmmBaseResponse<ApiOrdersBaseResponse, ApiEmptyData, EntitiesModel<OrderModel>>
    ): ArrayList<OrderModel> =
        ArrayList(response.entity.items)
}
