/*
 * Stub campaign source that returns a new, empty list on every call and touches no storage.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

class CampaignsServiceMockImpl : CampaignsService {
    override suspend fun getAll(): ArrayList<PromoCampaignModel> {
        return ArrayList<PromoCampaignModel>()
    }
}
