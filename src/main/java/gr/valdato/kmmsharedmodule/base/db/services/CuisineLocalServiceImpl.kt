/*
 * Replaces every stored MajorCuisineModel with the given list in one Realm write, so a failure
 * while inserting also undoes the delete.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.base.utils.copyToRealmOrUpdate
import io.realm.kotlin.Realm

class CuisineLocalServiceImpl internal constructor(private val realm: Realm) : CuisineLocalService {

    override suspend fun save(items: ArrayList<MajorCuisineModel>) {
        realm.write {
            delete(MajorCuisineModel::class)
            copyToRealmOrUpdate(items)
        }
    }

}
