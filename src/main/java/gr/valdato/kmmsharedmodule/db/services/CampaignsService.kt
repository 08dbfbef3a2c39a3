/*
 * Contract for loading every stored PromoCampaignModel as a mutable list.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

interface CampaignsService {
    suspend fun getAll(): ArrayList<PromoCampaignModel>
}
