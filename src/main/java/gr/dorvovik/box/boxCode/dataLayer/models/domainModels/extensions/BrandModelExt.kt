package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

/**
 * The brand's promo campaign while it is enabled; null for a brand without one.
 */
fun BrandModel.getPromoCampaignForBrand(): PromoCampaignModel? =
    promoCampaignId.takeIf { it.isNotEmpty() }?.let { PromoCampaignsRepository.getCampaignWithId(it) }
