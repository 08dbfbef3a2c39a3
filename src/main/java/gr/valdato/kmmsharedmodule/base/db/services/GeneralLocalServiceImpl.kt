/*
 * Persists campaign and quick-filter batches into one Realm; each call runs a single write
 * transaction and hands the list to the shared copyToRealmOrUpdate helper, with promo campaigns
 * and quick filters wiped first.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.base.utils.copyToRealmOrUpdate

import io.realm.kotlin.Realm

class GeneralLocalServiceImpl(
    private val realm: Realm
) : GeneralLocalService {

    override suspend fun saveLoyaltyCampaigns(campaigns: ArrayList<LoyaltyCampaignModel>) {
        // Nothing is deleted here, so loyalty campaigns saved earlier and absent from the list
        // remain stored.
        realm.write { copyToRealmOrUpdate(this, campaigns) }
    }

    override suspend fun savePromoCampaigns(campaigns: ArrayList<PromoCampaignModel>) {
        realm.write {
            // Deleting every row inside the same transaction before copying replaces the stored
            // set with exactly the given list.
            delete(PromoCampaignModel::class)

            copyToRealmOrUpdate(this, campaigns)
        }
    }

    override suspend fun saveQuickFilters(filters: ArrayList<QuickFilterModel>) {
        realm.write {
            delete(QuickFilterModel::class)

            copyToRealmOrUpdate(this, filters)
        }
    }

}
