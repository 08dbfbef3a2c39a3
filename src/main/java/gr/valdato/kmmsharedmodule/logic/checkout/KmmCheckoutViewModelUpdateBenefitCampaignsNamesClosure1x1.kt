/*
 * Stateless function object that maps a promo campaign to its name, returned as a CharSequence.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

internal object KmmCheckoutViewModelUpdateBenefitCampaignsNamesClosure1x1 : (PromoCampaignModel) -> CharSequence {
  override fun invoke(campaign: PromoCampaignModel): CharSequence {
    return campaign.name
  }
}
