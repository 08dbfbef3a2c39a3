/*
 * Replaces all stored brands with a new list inside one Realm write.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import io.realm.kotlin.Realm

class BrandsLocalServiceImpl(
    private val realm: Realm
): BrandsLocalService {
    override suspend fun deleteAndSaveAll(brands: List<BrandModel>) {
        realm.write {
            // Deleting first drops brands that are missing from the new list, so an empty list
            // leaves no brands.
            delete(BrandModel::class)
            copyToRealmOrUpdate(brands)
        }
    }
}
