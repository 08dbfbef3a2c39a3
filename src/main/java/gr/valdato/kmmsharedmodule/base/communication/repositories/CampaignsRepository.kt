/*
 * Reads every stored promo campaign, keeps those KmmCampaignsHelper.isEnabled accepts for the
 * given segment and order flag, and returns them highest priority first inside
 * performGetListTransaction.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.services.KmmLocalServices
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmCampaignsHelper
import org.koin.core.component.inject

class CampaignsRepository : KmmBaseRepository() {

    private val local by inject<KmmLocalServices>()

    suspend fun getAllEnabled(segment: String, hasOrders: Boolean): KmmResult<ArrayList<PromoCampaignModel>> {
        return performGetListTransaction {
            local.campaignsLocalService().getAll().filter {
                // Campaigns with equal priority keep their stored order, since sortedByDescending
                // is a stable sort.
                KmmCampaignsHelper.isEnabled(it, segment, hasOrders)
            }.sortedByDescending { it.priority }.toCollection(arrayListOf())
        }
    }

}
