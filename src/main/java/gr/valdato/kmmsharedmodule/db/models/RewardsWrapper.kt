/*
 * Entity wrapper that carries a mutable list of reward models.
 */
package gr.valdato.kmmsharedmodule.db.models

class RewardsWrapper(val rewards: ArrayList<RewardModel>): EntityModel() {}
