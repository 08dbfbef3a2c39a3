package gr.valdato.kmmsharedmodule.base.api.apiRequests

import kotlinx.serialization.Serializable

//representation of a request to update an order.
@Serializable
class ApiUpdateOrderRequest(
    val merchantRef: String
)
