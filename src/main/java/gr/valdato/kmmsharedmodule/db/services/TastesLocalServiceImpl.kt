/*
 * Replaces every stored taste with the given list inside one Realm write transaction.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate

import io.realm.kotlin.Realm

class TastesLocalServiceImpl(
    private val realm: Realm
) : TastesLocalService {

    override suspend fun deleteAndSaveAll(items: List<TasteModel>) {
        realm.write {
            // Deleting first drops tastes missing from items, and an exception rolls back both
            // steps.
            delete(TasteModel::class)
            copyToRealmOrUpdate(items)
        }
    }
}
