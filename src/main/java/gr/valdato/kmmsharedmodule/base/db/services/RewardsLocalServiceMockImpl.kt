package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.RewardModel

/**
 * Test stub: stores nothing and echoes saved input back.
 */
class RewardsLocalServiceMockImpl: RewardsLocalService {
    override suspend fun getAll(): ArrayList<RewardModel> = arrayListOf()
    override suspend fun save(rewards: ArrayList<RewardModel>?): ArrayList<RewardModel>? = rewards
}
