/*
 * Carries five optional settings as a serializable value, each nullable and null unless given.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * The null defaults let kotlinx.serialization decode input that omits any of these keys.
 */
@Serializable
data class ApiCampaignModalResponse(
    val frequencyInMinutes: Int? = null,
    val maximumShopsNumber: Int? = null,
    val isExclusive: Boolean? = null,
    val isHidden: Boolean? = null,
    val priority: Int? = null,
)
