/*
 * Decodes a product brand; the JSON key "_id" fills id, and absent fields become empty strings.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiProductBrandResponse(
    @SerialName("_id") val id: String? = "",
    val name: String? = ""
)
