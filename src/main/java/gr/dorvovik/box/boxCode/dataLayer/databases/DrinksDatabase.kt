/*
 * Reads and replaces the drink list kept in the shared Realm instance. Reads copy every stored
 * DrinkModel out of the realm into an ArrayList. Writes swap the whole stored set for the given
 * list in one blocking transaction. Both paths log any failure as non-fatal and then rethrow it.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.DrinkModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll

object DrinksDatabase {

    fun getAllDrinks(): ArrayList<DrinkModel> {
        val realm = RealmHelper.sharedInstance.realm
        try {
            val allDrinksList = findAll(RealmQueryBuilder(realm, DrinkModel::class))
            return ArrayList(realm.copyFromRealm(allDrinksList))
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    fun store(drinks: ArrayList<DrinkModel>) {
        val realm = RealmHelper.sharedInstance.realm
        try {
            realm.writeBlocking {
                // Clearing first, in the same transaction as the insert, leaves exactly the given
                // drinks stored, so any drink missing from the list is dropped.
                delete(DrinkModel::class)
                copyToRealmOrUpdate(drinks)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
