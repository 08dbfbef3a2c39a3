/*
 * Replaces every stored ChainModel with the given list in one Realm write, so a failure while
 * inserting also undoes the delete.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.ChainModel
import gr.valdato.kmmsharedmodule.base.utils.copyToRealmOrUpdate
import io.realm.kotlin.Realm

class ChainsLocalServiceImpl internal constructor(private val realm: Realm) : ChainsLocalService {

    override suspend fun save(items: ArrayList<ChainModel>) {
        realm.write {
            delete(ChainModel::class)
            copyToRealmOrUpdate(items)
        }
    }

}
