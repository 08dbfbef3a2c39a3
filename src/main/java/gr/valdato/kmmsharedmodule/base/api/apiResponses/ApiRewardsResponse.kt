/*
 * Deserialized rewards API response whose optional reward list becomes a RewardsWrapper entity
 * through RewardsMapper.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.communication.mappers.RewardsMapper
import gr.valdato.kmmsharedmodule.base.db.models.RewardsWrapper
import kotlinx.serialization.Serializable

@Serializable
data class ApiRewardsResponse(
    val rewards: ArrayList<ApiRewardResponse>?,
) : ApiResponse() {

    /**
     * Passes the whole response, including a possibly null list, to RewardsMapper.
     */
    override fun toEntity(): RewardsWrapper {
        return RewardsMapper.toEntity(this)
    }

    companion object
}
