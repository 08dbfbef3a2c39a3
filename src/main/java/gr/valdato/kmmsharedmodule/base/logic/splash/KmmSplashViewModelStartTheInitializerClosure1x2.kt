/*
 * One-argument callback that assigns the given contest list to the view model's contests field.
 * The list object itself is kept, so an empty list stays empty.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestModel
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class KmmSplashViewModelStartTheInitializerClosure1x2(
    private val viewModel: KmmSplashViewModel,
) : Lambda<Unit>(1), Function1<ArrayList<KmmContestModel>, Unit> {
    override fun invoke(it: ArrayList<KmmContestModel>) {
        viewModel.contests = it
    }
}
