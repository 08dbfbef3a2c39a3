/*
 * Serializable response made of three optional string-keyed maps; equality, hash and the text form
 * cover all three maps, including nulls.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import java.util.HashMap

import kotlinx.serialization.Serializable

@Serializable
class ApiLanguageResponse (val strings: HashMap<String, String>? = null, val images: HashMap<String, ApiImageResponse>? = null, val links: HashMap<String, String>? = null): ApiResponse {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiLanguageResponse) return false

        // Map equality compares entries, not insertion order or identity, so separately decoded
        // responses with the same keys and values are equal, while a null map never equals an
        // empty one.
        if (strings != other.strings) return false
        if (images != other.images) return false
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        var result = strings?.hashCode() ?: 0
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiLanguageResponse(strings=$strings, images=$images, links=$links)"
    }
}
