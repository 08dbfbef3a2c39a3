/*
 * Wraps a decoded list of orders and converts it to an entity model by passing each order through
 * OrderMapper.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.mappers.OrderMapper
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiOrdersBaseResponse(val orders: List<ApiOrderResponse>) : ApiResponse {
    override fun toEntity(): EntitiesModel<OrderModel> {
        // Results keep the input order; an empty orders list gives an EntitiesModel around an
        // empty ArrayList.
        return EntitiesModel(ArrayList(orders.map { OrderMapper.toEntity(it) }))
    }
}
