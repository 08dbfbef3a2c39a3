/*
 * Serializable order offer item; the id goes out under "_id", with price, quantity and nested
 * groups.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderOfferItemRequest (
    @SerialName("_id")
    val id: String,
    val price: Float,
    val quantity: Int,
    val groups: ArrayList<ApiOrderOfferGroupItemRequest>
)
