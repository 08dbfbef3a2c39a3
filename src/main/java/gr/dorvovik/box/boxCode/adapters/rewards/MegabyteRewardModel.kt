/*
 * Pairs a reward with an optional segment string for the megabyte rewards list.
 */
package gr.dorvovik.box.boxCode.adapters.rewards

import gr.valdato.kmmsharedmodule.db.models.RewardModel

class MegabyteRewardModel (val rewardModel: RewardModel, private val showCustomText: Boolean, val segment: String?)
