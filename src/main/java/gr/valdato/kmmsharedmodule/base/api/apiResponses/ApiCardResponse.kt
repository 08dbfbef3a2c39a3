/*
 * Card data decoded by kotlinx.serialization; every field accepts a JSON null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The token property maps to the JSON key datacacheReference.
 */
@Serializable
data class ApiCardResponse(
    val brand: String?,
    val pan: String?,
    @SerialName("datacacheReference")
    val token: String?,
    val cardDetailsAddedByBox: ApiCardDetailsResponse?
)
