/*
 * Replaces all stored groupings with a given list in one Realm write.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.GroupingModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import io.realm.kotlin.Realm

class GroupingsLocalServiceImpl(private val realm: Realm) : GroupingsLocalService {
    override suspend fun deleteAndSaveAll(items: List<GroupingModel>) {
        // The delete and the save run in one transaction, so they commit together or not at all.
        realm.write {
            delete(GroupingModel::class)
            copyToRealmOrUpdate(items)
        }
    }

}
