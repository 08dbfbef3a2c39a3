/*
 * Holds one cuisine entry decoded from JSON by kotlinx.serialization, with children nesting
 * further entries into a tree.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so missing JSON keys decode as null; the "_id" key fills id.
 */
@Serializable
data class ApiCuisineResponse(
    @SerialName("_id") val id: String? = null,
    val key: String? = null,
    val name: String? = null,
    val parent: String? = null,
    val parentCategoryId: String? = null,
    val categoryIndex: Int? = null,
    val title: String? = null,
    val image: ApiAssetResponse? = null,
    val businessVertical: String? = null,
    val children: List<ApiCuisineResponse>? = null
)
