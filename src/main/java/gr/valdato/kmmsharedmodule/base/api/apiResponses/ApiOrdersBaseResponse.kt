/*
 * Decoded orders payload that converts into the database entity model.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.communication.mappers.OrderMapper
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderModel
import kotlinx.serialization.Serializable

@Serializable
data class ApiOrdersBaseResponse(
    val orders: List<ApiOrderResponse>
) : ApiResponse() {

    /**
     * Maps each order through OrderMapper in list order into a new ArrayList; an empty list gives
     * an empty EntitiesModel.
     */
    override fun toEntity(): EntitiesModel<OrderModel> {
        return EntitiesModel(ArrayList(orders.map { OrderMapper.toEntity(it) }))
    }
}
