/*
 * Callback that stores a received reward list by assigning it to the view model's rewards.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.db.models.RewardModel

class KmmSplashViewModelStartTheInitializerClosure1x5(private val viewModel: KmmSplashViewModel) : (List<RewardModel>) -> Unit {
    override fun invoke(rewards: List<RewardModel>) {
        viewModel.rewards = rewards
    }
}
