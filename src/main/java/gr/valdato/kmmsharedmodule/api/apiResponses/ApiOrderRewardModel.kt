/*
 * Serializable reward record whose id and msisdn default to null when absent.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderRewardModel(
    val id: String? = null,
    val msisdn: String? = null
)
