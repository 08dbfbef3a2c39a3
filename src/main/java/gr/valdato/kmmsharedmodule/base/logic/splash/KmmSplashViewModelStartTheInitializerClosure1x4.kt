/*
 * One-argument callback that writes the received PromoCampaignModel list into the view model's
 * promosCampaigns field, overwriting whatever list was there before.
 */
package gr.valdato.kmmsharedmodule.base.logic.splash

import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class KmmSplashViewModelStartTheInitializerClosure1x4(
    private val viewModel: KmmSplashViewModel,
) : Lambda<Unit>(1), Function1<ArrayList<PromoCampaignModel>, Unit> {
    override fun invoke(it: ArrayList<PromoCampaignModel>) {
        viewModel.promosCampaigns = it
    }
}
