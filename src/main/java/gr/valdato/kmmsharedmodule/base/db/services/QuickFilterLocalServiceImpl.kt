/*
 * Replaces the stored quick filters with a new list inside a single Realm write transaction.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.base.utils.copyToRealmOrUpdate
import io.realm.kotlin.Realm

class QuickFilterLocalServiceImpl(private val realm: Realm): QuickFilterLocalService {

    override suspend fun save(items: ArrayList<QuickFilterModel>?) {
        realm.write {
            // Clearing first drops any filters that are missing from the new list.
            this.delete(QuickFilterModel::class)
            this.copyToRealmOrUpdate(items)
        }
    }

}
