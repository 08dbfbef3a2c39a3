/*
 * Declares suspend operations that save the loyalty campaign list and the promo campaign list.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

interface GeneralLocalService {
    suspend fun saveLoyaltyCampaigns(campaigns: List<LoyaltyCampaignModel>)
    suspend fun savePromoCampaigns(campaigns: List<PromoCampaignModel>)
}
