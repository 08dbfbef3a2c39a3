package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.Serializable

/**
 * Request body for updating an order with a merchant reference.
 */
@Serializable
class ApiUpdateOrderRequest(
    val merchantRef: String,
)
