/*
 * Holds a deserialized, possibly null list of reward responses and turns itself into a
 * RewardsWrapper entity through RewardsMapper.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.mappers.RewardsMapper
import gr.valdato.kmmsharedmodule.db.models.RewardsWrapper
import kotlinx.serialization.Serializable

//Holds a List of rewards

@Serializable
data class ApiRewardsResponse(
    val rewards: ArrayList<ApiRewardResponse>?
) : ApiResponse {
    override fun toEntity(): RewardsWrapper {
        // All conversion, including any null rewards list, happens inside RewardsMapper.
        return RewardsMapper.toEntity(this)
    }
}
