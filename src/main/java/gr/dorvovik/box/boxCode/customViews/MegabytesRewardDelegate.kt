/*
 * Callback through which a view reports the reward the user wants.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.valdato.kmmsharedmodule.db.models.RewardModel

interface MegabytesRewardDelegate {
    fun didWantReward(reward: RewardModel)
}
