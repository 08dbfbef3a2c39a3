/*
 * Serializable product entry of an order request; the id, sent under "_id", is the only nullable
 * field.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderProductRequest(
    @SerialName("_id")
    val id: String?,
    val quantity: Int,
    val comments: String,
    val selections: ArrayList<ApiProductSelectionRequest>,
    val integrator: ApiProductIntegrator,
    val name: String,
    val collectionType: Int
)
