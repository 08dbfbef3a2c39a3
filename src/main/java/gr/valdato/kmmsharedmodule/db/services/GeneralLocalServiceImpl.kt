/*
 * Stores campaign lists in Realm, and each save runs in its own write transaction. Promo campaigns
 * are replaced wholesale, by deleting the type and then copying the list in.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import io.realm.kotlin.Realm

class GeneralLocalServiceImpl(private val realm: Realm) : GeneralLocalService {

    /**
     * No delete runs before this copy, so stored loyalty campaigns that are absent from the new
     * list remain.
     */
    override suspend fun saveLoyaltyCampaigns(campaigns: List<LoyaltyCampaignModel>) {
        realm.write {
            this.copyToRealmOrUpdate(campaigns)
        }
    }

    override suspend fun savePromoCampaigns(campaigns: List<PromoCampaignModel>) {
        realm.write {
            delete(PromoCampaignModel::class)
            this.copyToRealmOrUpdate(campaigns)
        }
    }
}
