/*
 * Decoded taste record; JSON "_id" fills id and "tagIndex" fills position, which falls back to 0
 * when the key is absent.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiTasteResponse (
    @SerialName("_id")
    val id: String?,
    val name: String?,
    val image: ApiImageResponse?,
    val enabled: Boolean?,
    @SerialName("tagIndex")
    val position: Int? = 0,
    val isHiddenFromFilters: Boolean? = null
)
