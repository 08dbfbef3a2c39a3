/*
 * Declares reading of every stored promo campaign as a suspend call.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel

interface CampaignsService {
    suspend fun getAll(): ArrayList<PromoCampaignModel>
}
