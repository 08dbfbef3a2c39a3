/*
 * Contract for reading all stored rewards and saving a nullable reward list.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.RewardModel

interface RewardsLocalService {

    suspend fun getAll(): ArrayList<RewardModel>
    suspend fun save(rewards: ArrayList<RewardModel>?): ArrayList<RewardModel>?

}
