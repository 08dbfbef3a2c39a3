/*
 * Deserializable taste record whose id, name and image may be null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiTasteResponse(
    @SerialName("_id") var id:String?,
    var name: String?,
    var image: ApiImageResponse?,
    var enabled: Boolean = true,
    @SerialName("tagIndex") var position: Int = 0
)
