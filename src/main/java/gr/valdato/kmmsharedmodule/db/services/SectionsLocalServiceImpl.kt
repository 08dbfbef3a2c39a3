/*
 * Replaces every stored section with the given list inside one Realm write transaction.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate

import io.realm.kotlin.Realm

class SectionsLocalServiceImpl(private val realm: Realm) : SectionsLocalService {
    override suspend fun save(items: List<SectionModel>) {
        realm.write {
            // Deleting first drops sections missing from items, and an exception rolls back both
            // steps.
            delete(SectionModel::class)
            copyToRealmOrUpdate(items)
        }
    }
}
