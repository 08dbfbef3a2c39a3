/*
 * One-argument callback that sets contestParticipations on the view model to the received list.
 * The same ArrayList reference is stored, so later changes to that list show through the field.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestParticipationModel
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class KmmSplashViewModelStartTheInitializerClosure1x3(
    private val viewModel: KmmSplashViewModel,
) : Lambda<Unit>(1), Function1<ArrayList<KmmContestParticipationModel>, Unit> {
    override fun invoke(it: ArrayList<KmmContestParticipationModel>) {
        viewModel.contestParticipations = it
    }
}
