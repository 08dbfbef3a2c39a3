/*
 * Callback that receives a contest participation list and stores it on the view model by assigning
 * its contestParticipations property, nothing more.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel

class KmmSplashViewModelStartTheInitializerClosure1x3(private val viewModel: KmmSplashViewModel) :
    (List<KmmContestParticipationModel>) -> Unit {
    override fun invoke(contestParticipations: List<KmmContestParticipationModel>) {
        viewModel.contestParticipations = contestParticipations
    }
}
