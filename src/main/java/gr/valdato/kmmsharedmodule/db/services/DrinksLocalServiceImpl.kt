/*
 * Replaces all stored DrinkModel rows inside one Realm write transaction. It deletes every row of
 * the type and then copies the items in. An empty list leaves no drinks stored.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.DrinkModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import io.realm.kotlin.Realm

class DrinksLocalServiceImpl(private val realm: Realm) : DrinksLocalService {

    override suspend fun deleteAndSaveAll(items: List<DrinkModel>) {
        realm.write {
            delete(DrinkModel::class)
            this.copyToRealmOrUpdate(items)
        }
    }
}
