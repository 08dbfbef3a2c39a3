/*
 * Contract for saving rewards, which returns the saved rewards, and reading back all stored ones.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.RewardModel

interface RewardsLocalService {
    suspend fun save(rewards: ArrayList<RewardModel>): ArrayList<RewardModel>
    suspend fun getAll(): ArrayList<RewardModel>
}
