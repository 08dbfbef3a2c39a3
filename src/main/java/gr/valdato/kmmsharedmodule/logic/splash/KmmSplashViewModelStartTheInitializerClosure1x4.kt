/*
 * Callback that assigns a received promo campaign list to the view model's promosCampaigns
 * property, doing no other work.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

class KmmSplashViewModelStartTheInitializerClosure1x4(private val viewModel: KmmSplashViewModel) :
    (List<PromoCampaignModel>) -> Unit {
    override fun invoke(promoCampaigns: List<PromoCampaignModel>) {
        viewModel.promosCampaigns = promoCampaigns
    }
}
