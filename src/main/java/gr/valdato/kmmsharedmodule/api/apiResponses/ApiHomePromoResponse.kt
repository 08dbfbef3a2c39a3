/*
 * Serializable home promo payload whose title, description and image may each be null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiHomePromoResponse(
    val title: String?,
    val description: String?,
    val image: String?)
