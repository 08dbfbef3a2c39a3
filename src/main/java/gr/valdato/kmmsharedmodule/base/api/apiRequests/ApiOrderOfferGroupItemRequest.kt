/*
 * Serializable offer-group item request that pairs an id, serialized under the name "_id", with
 * its list of product requests.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import java.util.ArrayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderOfferGroupItemRequest(
	@SerialName("_id") val id: String,
	val products: ArrayList<ApiOrderProductRequest>
)
