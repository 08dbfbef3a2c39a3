/*
 * Serializable request for one offer-group item, pairing its id, written under the JSON key "_id",
 * with its product requests.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import java.util.ArrayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderOfferGroupItemRequest(
    @SerialName(value = "_id")
    private val id: String,
    private val products: ArrayList<ApiOrderProductRequest>,
)
