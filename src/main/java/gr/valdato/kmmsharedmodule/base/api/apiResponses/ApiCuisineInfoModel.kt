/*
 * Serializable cuisine summary in which id reads the "_id" key and any missing field defaults to
 * null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCuisineInfoModel(
    @SerialName("_id")
    var id: String? = null,
    var cuisineId: String? = null,
    var products: Int? = null
)
