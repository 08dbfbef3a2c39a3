/*
 * Serializable cuisine record: a list of type names plus a position that defaults to zero.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import java.util.ArrayList
import kotlinx.serialization.Serializable

@Serializable
data class ApiCuisineDetails(
    var cuisineType: ArrayList<String>? = null,
    var position: Int? = 0
)
