/*
 * Stub rewards store: getAll always returns a new empty list, and save returns its argument
 * unchanged.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.RewardModel

class RewardsLocalServiceMockImpl: RewardsLocalService {
    override suspend fun getAll(): ArrayList<RewardModel> = arrayListOf()
    override suspend fun save(rewards: ArrayList<RewardModel>): ArrayList<RewardModel> = rewards
}
