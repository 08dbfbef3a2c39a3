/*
 * Replaces every stored quick filter with the given list inside one Realm write transaction.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate

import io.realm.kotlin.Realm

class QuickFilterLocalServiceImpl(private val realm: Realm) : QuickFilterLocalService {
    override suspend fun save(items: List<QuickFilterModel>) {
        realm.write {
            // Deleting first means filters absent from items do not survive, and an exception
            // inside the block rolls back both steps.
            delete(QuickFilterModel::class)
            copyToRealmOrUpdate(items)
        }
    }
}
