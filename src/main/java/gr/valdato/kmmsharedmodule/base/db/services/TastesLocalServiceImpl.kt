/*
 * Replaces every stored TasteModel with the given list inside one Realm write transaction.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.TasteModel
import gr.valdato.kmmsharedmodule.base.utils.copyToRealmOrUpdate

import io.realm.kotlin.Realm

class TastesLocalServiceImpl constructor(private val realm: Realm) : TastesLocalService {
    override suspend fun save(items: ArrayList<TasteModel>) {
        realm.write {
            // Deleting first in the same transaction removes tastes missing from items, and the
            // replacement commits as one unit.
            this.delete(TasteModel::class)
            this.copyToRealmOrUpdate(items)
        }
    }
}
