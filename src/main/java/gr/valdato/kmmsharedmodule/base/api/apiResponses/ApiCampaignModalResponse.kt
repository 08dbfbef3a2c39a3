/*
 * Serializable campaign modal settings; both fields default to null when absent from the payload.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiCampaignModalResponse(
    val frequencyInMinutes: Int? = null,
    val maximumShopsNumber: Int? = null
)
