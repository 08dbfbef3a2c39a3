/*
 * Loads every GroupingModel from the shared Realm and returns them in an ArrayList. The result is
 * branched on its runtime type so that the matching copyFromRealm extension applies. A copy
 * failure is absorbed by the inner catches. A query failure reaches the outer catch, where it is
 * logged as non-fatal and rethrown.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.GroupingModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.findAll
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.types.RealmList

object GroupingsDatabase {

    fun getAllGroupings(): List<GroupingModel> {
        val realm = RealmHelper.sharedInstance.realm
        try {
            val allGroupingsList = findAll(RealmQueryBuilder(realm, GroupingModel::class))
            // Detach the results from the realm; keep the managed objects if copying fails
            val groupings: ArrayList<GroupingModel> = when (allGroupingsList) {
                is RealmList<*> -> try {
                    // The unchecked cast only supplies the element type; the is-check above has
                    // already fixed the list kind.
                    ArrayList((allGroupingsList as RealmList<GroupingModel>).copyFromRealm())
                } catch (e: Exception) {
                    ArrayList(allGroupingsList)
                }
                else -> try {
                    ArrayList(allGroupingsList.copyFromRealm())
                } catch (e: Exception) {
                    ArrayList(allGroupingsList)
                }
            }
            return groupings
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
