package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel

class CampaignsServiceMockImpl : CampaignsService {
    override suspend fun getAll(): ArrayList<PromoCampaignModel> {
        // Always empty, so callers see no campaigns.
        val campaigns = ArrayList<PromoCampaignModel>()

        return campaigns
    }
}
