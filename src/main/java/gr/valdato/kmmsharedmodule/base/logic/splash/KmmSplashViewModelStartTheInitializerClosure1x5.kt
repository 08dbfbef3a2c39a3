/*
 * One-argument callback that puts the incoming RewardModel list into the view model's rewards
 * field as the same object, without copying it.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

import gr.valdato.kmmsharedmodule.base.db.models.RewardModel
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class KmmSplashViewModelStartTheInitializerClosure1x5(
    private val viewModel: KmmSplashViewModel,
) : Lambda<Unit>(1), Function1<ArrayList<RewardModel>, Unit> {
    override fun invoke(it: ArrayList<RewardModel>) {
        viewModel.rewards = it
    }
}
