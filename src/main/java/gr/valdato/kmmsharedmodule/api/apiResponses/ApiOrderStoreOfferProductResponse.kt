/*
 * Serializable product line of a store-offer order, carrying nested selection and integrator
 * responses.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "_id" fills id, and every field defaults to null, so missing keys still decode.
 */
@Serializable
data class ApiOrderStoreOfferProductResponse(
    @SerialName("_id") val id: String? = null,
    val productId: String? = null,
    val name: String? = null,
    val price: Int? = null,
    val selections: ArrayList<ApiProductSelectionResponse>? = null,
    val comments: String? = null,
    val integrator: ApiProductIntegratorResponse? = null,
)
