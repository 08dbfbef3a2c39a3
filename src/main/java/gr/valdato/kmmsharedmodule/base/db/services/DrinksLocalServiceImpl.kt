/*
 * Replaces every stored DrinkModel with the given list in one Realm write, so a failure while
 * inserting also undoes the delete.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.DrinkModel
import gr.valdato.kmmsharedmodule.base.utils.copyToRealmOrUpdate
import io.realm.kotlin.Realm

class DrinksLocalServiceImpl internal constructor(private val realm: Realm) : DrinksLocalService {

    override suspend fun save(items: ArrayList<DrinkModel>) {
        realm.write {
            delete(DrinkModel::class)
            copyToRealmOrUpdate(items)
        }
    }


}
