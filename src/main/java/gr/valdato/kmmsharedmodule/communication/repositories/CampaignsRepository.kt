package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.services.KmmLocalServices
import gr.valdato.kmmsharedmodule.logic.shop.KmmCampaignsHelper
import org.koin.core.component.inject

/**
 * Repository over the locally stored promo campaigns; reads go through the base class list
 * transaction, so results arrive wrapped in KmmResult.
 */
class CampaignsRepository : KmmBaseRepository() {

    private val local: KmmLocalServices by inject()

    /**
     * Get the [PromoCampaignModel]s that are enabled for the given [segment]
     *  and the promo condition of [hasOrders].
     *
     * Enabled campaigns are sorted by [PromoCampaignModel.priority] from
     *  greatest to smallest.
     */
    suspend fun getAllEnabled(segment: String,
                              hasOrders: Boolean): KmmResult<List<PromoCampaignModel>> =
        performGetListTransaction {
            // Every stored campaign is loaded and filtered in memory. sortedByDescending is
            // stable, so campaigns with equal priority keep their stored order.
            local.campaignsLocalService().getAll()
                .filter { with(KmmCampaignsHelper) { it.isEnabled(segment, hasOrders) } }
                .sortedByDescending { it.priority }.toMutableList()
        }

}
