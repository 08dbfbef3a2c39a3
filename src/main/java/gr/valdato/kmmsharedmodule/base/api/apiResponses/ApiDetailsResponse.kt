/*
 * Serializable title and text pair; a field missing from decoded input stays null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiDetailsResponse(
    var title: String? = null,
    var text: String? = null
)
