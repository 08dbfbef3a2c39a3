/*
 * Declares suspending saves that persist batches of loyalty campaigns, promo campaigns and quick
 * filters, leaving the storage to implementations.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.QuickFilterModel

/**
 * Interface for storing/saving general campaigns and quick filters
 */
interface GeneralLocalService {

    /**
     * Each method takes a concrete ArrayList, so callers must pass that type rather than any List.
     */
    suspend fun saveLoyaltyCampaigns(campaigns: ArrayList<LoyaltyCampaignModel>)

    suspend fun savePromoCampaigns(campaigns: ArrayList<PromoCampaignModel>)

    suspend fun saveQuickFilters(filters: ArrayList<QuickFilterModel>)
}
