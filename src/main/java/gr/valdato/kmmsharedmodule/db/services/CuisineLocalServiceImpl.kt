/*
 * Replaces all stored MajorCuisineModel rows inside one Realm write transaction. It deletes the
 * whole type before copying the items in. Because both steps share the transaction, readers never
 * see a half-replaced set.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import io.realm.kotlin.Realm

class CuisineLocalServiceImpl(private val realm: Realm) : CuisineLocalService {

    override suspend fun deleteAndSaveAll(items: List<MajorCuisineModel>) {
        realm.write {
            delete(MajorCuisineModel::class)
            this.copyToRealmOrUpdate(items)
        }
    }
}
