/*
 * Replaces all stored ChainModel rows inside one Realm write transaction. It deletes every row of
 * the type first and then copies the items in. Passing an empty list leaves no chains stored.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.ChainModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import io.realm.kotlin.Realm

class ChainsLocalServiceImpl(private val realm: Realm) : ChainsLocalService {

    override suspend fun deleteAndSaveAll(items: List<ChainModel>) {
        realm.write {
            delete(ChainModel::class)
            this.copyToRealmOrUpdate(items)
        }
    }
}
