/*
 * Holds one promotion decoded by kotlinx.serialization; all seven fields are nullable but have no
 * defaults, unlike the resource response's optional fields.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoResponse(
    val id: String?,
    val areas: ArrayList<ApiAreaResponse>?,
    val createdAt: Long?,
    val homePromo: ApiHomePromoResponse?,
    val whatsNewPromo: ApiPromoDetailsResponse?,
    val priority: Int?,
    val opensAutomatically: Boolean?
)
