/*
 * Holds a reward-claim response decoded with kotlinx.serialization; every field defaults to null,
 * so an absent key leaves that field null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiClaimRewardResponse (
    var status: String? = null,
    var dorvovikApiStatus: String? = null,
    @SerialName(value = "_id")
    var id: String? = null,
    var userId: String? = null,
    var reward: String? = null,
    var rewardEventType: String? = null,
    var loyaltyPointsToRedeem: Int? = null
) {
    companion object {}
}
