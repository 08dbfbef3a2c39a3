/*
 * Callback that keeps the contest list it receives by assigning it to the view model's contests
 * property.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel

class KmmSplashViewModelStartTheInitializerClosure1x2(private val viewModel: KmmSplashViewModel) : (List<KmmContestModel>) -> Unit {
    override fun invoke(contests: List<KmmContestModel>) {
        viewModel.contests = contests
    }
}
