/*
 * Holds one product entry decoded from JSON by kotlinx.serialization, where every field is
 * nullable and defaults to null when its key is missing.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key _id fills id, the other keys match the property names, and price must decode as an
 * integer.
 */
@Serializable
data class ApiOrderStoreOfferProductResponse(
    @SerialName("_id") var id: String? = null,
    var productId: String? = null,
    var name: String? = null,
    var price: Int? = null,
    var selections: ArrayList<ApiProductSelectionResponse>? = null,
    var comments: String? = null,
    var integrator:ApiProductIntegratorResponse? = null,
)
