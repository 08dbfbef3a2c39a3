/*
 * Decoded JSON relation pairing a product or ingredient id with a taste; each field stays null
 * when its key is absent.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ApiTasteRelationshipResponse {
    @SerialName("productId")
    private var productId: String? = null

    @SerialName("ingredientId")
    var ingredientId: String? = null
        private set

    @SerialName("tag")
    var taste: ApiTasteResponse? = null
        private set
}
