/*
 * Replaces all stored brands with a given list inside one Realm write transaction.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.BrandModel
import gr.valdato.kmmsharedmodule.base.utils.copyToRealmOrUpdate
import io.realm.kotlin.Realm

class BrandsLocalServiceImpl(
    private val realm: Realm
) : BrandsLocalService {

    override suspend fun save(brands: ArrayList<BrandModel>) {
        // The delete and the insert commit together or not at all, and an empty list leaves no
        // brands stored.
        realm.write {
            // delete existing records from realm
            delete(BrandModel::class)

            // update realm with new data
            copyToRealmOrUpdate(brands)
        }
    }
}
