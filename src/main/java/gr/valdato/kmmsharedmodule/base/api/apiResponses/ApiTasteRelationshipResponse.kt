/*
 * Deserializable record pairing optional product and ingredient ids with one nested taste.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ApiTasteRelationshipResponse {
    var productId: String? = null
    var ingredientId: String? = null
    /**
     * Filled from the JSON key tag.
     */
    @SerialName("tag") var taste: ApiTasteResponse? = null
}
