/*
 * Reads, saves and clears user settings in the shared Realm, and its writes go through the app's
 * executeTransaction helper. Each method logs any exception as non-fatal under "useRealm" and
 * rethrows it, so callers still see the failure. getFirst returns null when no settings are
 * stored.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.helpers.realm.executeTransaction
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.UserSettingsModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findFirst

object UserSettingsDatabase {

    fun deleteAll() {
        val realm = RealmHelper.sharedInstance.realm
        try {
            realm.executeTransaction {
                // Removes every UserSettingsModel, so getFirst returns null until save runs again.
                delete(UserSettingsModel::class)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    fun getFirst(): UserSettingsModel? {
        val realm = RealmHelper.sharedInstance.realm
        try {
            // Only the first match is returned, and any other stored settings records are ignored.
            return RealmQueryBuilder(realm, UserSettingsModel::class).findFirst()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    fun save(userSettingsModel: UserSettingsModel) {
        val realm = RealmHelper.sharedInstance.realm
        try {
            realm.executeTransaction {
                copyToRealmOrUpdate(userSettingsModel)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
