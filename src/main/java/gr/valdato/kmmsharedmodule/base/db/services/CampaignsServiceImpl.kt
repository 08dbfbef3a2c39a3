/*
 * Reads all PromoCampaignModel objects from Realm and returns them as unmanaged copies.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.utils.findAll
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm

class CampaignsServiceImpl(
    private val realm: Realm
) : CampaignsService {

    override suspend fun getAll(): ArrayList<PromoCampaignModel> {
        // fetch campaigns from realm
        val campaigns = realm.findAll<PromoCampaignModel>()
        // copyFromRealm detaches the objects, so the returned list stays usable after the Realm
        // changes or closes, and edits to it are not persisted.
        return ArrayList((campaigns).copyFromRealm())
    }
}
