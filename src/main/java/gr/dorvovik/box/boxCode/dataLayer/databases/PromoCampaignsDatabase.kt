/*
 * Reads every stored promo campaign from the shared Realm and returns them as an ArrayList; query
 * failures are logged and rethrown.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.findAll

object PromoCampaignsDatabase {
    /**
     * Get unmanaged copies of all stored promo campaigns
     */
    fun getAllCampaigns(): ArrayList<PromoCampaignModel> {
        // Get realm and start queries
        val realm = RealmHelper.sharedInstance.realm
        try {
            val results = RealmQueryBuilder(realm, PromoCampaignModel::class)
                .findAll()
            // copyFromRealm makes unmanaged copies, so the list stays usable apart from the Realm;
            // with no campaigns the result is empty.
            return ArrayList(realm.copyFromRealm(results))
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
