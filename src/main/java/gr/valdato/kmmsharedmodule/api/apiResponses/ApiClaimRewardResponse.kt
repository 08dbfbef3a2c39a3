/*
 * Models a JSON response for kotlinx.serialization; each field defaults to null, so absent keys
 * still decode.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key _id fills id; every other key matches its property name exactly.
 */
@Serializable
data class ApiClaimRewardResponse (
    var status: String? = null,
    var dorvovikApiStatus: String? = null,
    @SerialName("_id") var id: String? = null,
    var userId: String? = null,
    var reward: String? = null,
    var rewardEventType: String? = null,
    var loyaltyPointsToRedeem: Int? = null
)
