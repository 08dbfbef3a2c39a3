/*
 * Holds one cuisine record decoded from JSON; every field is optional and defaults to null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "_id" fills id; other properties use their own names.
 */
@Serializable
data class ApiCuisineInfoModel(
    @SerialName("_id") var id: String? = null,
    var cuisineId: String? = null,
    var products: Int? = null
)
