/*
 * Serializable request body for one product line in an order, carrying its selections and
 * integrator data.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id may be null, and it is read and written under the JSON key "_id".
 */
@Serializable
data class ApiOrderProductRequest(
    @SerialName("_id") val id : String?,
    val quantity : Int,
    val comments : String,
    val selections : ArrayList<ApiProductSelectionRequest>,
    val integrator : ApiProductIntegrator,
    val name : String,
    val collectionType : Int,
)
