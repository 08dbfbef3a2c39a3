/*
 * Deserializable chain record; the "_id" and "chainIndex" input keys map to id and position, and a
 * missing enabled key yields true.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiChainResponse(
    @SerialName("_id")
    val id: String?,
    val name: String?,
    val image: ApiImageResponse?,
    val chainKey: String?,
    val enabled: Boolean = true,
    @SerialName("chainIndex")
    val position: Int?
)
