/*
 * Implements GeneralLocalService with empty bodies, so callers can run without a Realm; every save
 * returns at once and nothing is stored or cleared.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.QuickFilterModel

class GeneralLocalServiceMockImpl : GeneralLocalService {

    override suspend fun saveLoyaltyCampaigns(campaigns: ArrayList<LoyaltyCampaignModel>) {
    }

    override suspend fun savePromoCampaigns(campaigns: ArrayList<PromoCampaignModel>) {
    }

    override suspend fun saveQuickFilters(filters: ArrayList<QuickFilterModel>) {
    }
}
