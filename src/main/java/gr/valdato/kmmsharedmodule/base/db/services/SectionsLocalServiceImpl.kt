/*
 * Replaces all stored sections with the given list in one Realm write transaction.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.SectionModel
import gr.valdato.kmmsharedmodule.base.utils.copyToRealmOrUpdate
import io.realm.kotlin.Realm

class SectionsLocalServiceImpl(private val realm: Realm): SectionsLocalService {

    override suspend fun save(items: ArrayList<SectionModel>?) {
        realm.write {
            // Clearing first removes sections that are absent from the new list.
            this.delete(SectionModel::class)
            this.copyToRealmOrUpdate(items)
        }
    }

}
