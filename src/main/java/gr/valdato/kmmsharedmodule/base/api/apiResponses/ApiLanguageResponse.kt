/*
 * Decodes keyed maps of strings, images and links into an ApiResponse subtype; any map missing
 * from input stays null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiLanguageResponse(
    val strings: HashMap<String, String>? = null,
    val images: HashMap<String, ApiImageResponse>? = null,
    val links: HashMap<String, String>? = null
) : ApiResponse()
