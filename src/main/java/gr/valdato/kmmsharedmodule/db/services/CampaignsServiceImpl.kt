/*
 * Loads all stored promo campaigns through RealmQueryBuilder and findAll, and returns them as
 * detached copies.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.findAll
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm

class CampaignsServiceImpl(
    private val realm: Realm
): CampaignsService {
    override suspend fun getAll(): ArrayList<PromoCampaignModel> {
        val query = RealmQueryBuilder(realm, PromoCampaignModel::class).findAll()
        // copyFromRealm detaches the results from the Realm, and the ArrayList wrapper matches the
        // interface's return type.
        return ArrayList(query.copyFromRealm())
    }
}
