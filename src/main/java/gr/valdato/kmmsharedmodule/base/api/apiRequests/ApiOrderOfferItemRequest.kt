/*
 * Serializable request body for one offer item within an order, nesting its group entries.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property id maps to the JSON key "_id".
 */
@Serializable
data class ApiOrderOfferItemRequest(
    @SerialName("_id") val id: String,
    val price: Float,
    val quantity: Int,
    val groups : ArrayList<ApiOrderOfferGroupItemRequest>
)
