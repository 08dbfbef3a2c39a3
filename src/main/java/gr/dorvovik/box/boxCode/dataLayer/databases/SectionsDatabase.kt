/*
 * Caches section records in the shared Realm database. store replaces the whole set: clearSections
 * empties the table in one transaction, then the given sections are upserted in a second one.
 * getSectionByType and getAllSections read them back, mostly as unmanaged copies. Most failures
 * are logged as non-fatal and rethrown.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.helpers.realm.executeSafeTransaction
import gr.dorvovik.box.boxCode.helpers.wrapWithIOContext
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst

object SectionsDatabase {
    fun getSectionByType(type:String):SectionModel?{
        val realm = RealmHelper.sharedInstance.realm
        try {
            val query = RealmQueryBuilder(realm, SectionModel::class)
                .query("type", RealmQueryOperation.EQUALS, type)
                .findFirst()

            // A missing type yields null; a match is copied out so it stays usable after the
            // query.
            return if(query!=null) realm.copyFromRealm(query) else null
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    private fun clearSections(){
        val realm = RealmHelper.sharedInstance.realm
        try {
            realm.executeSafeTransaction { it.delete(SectionModel::class) }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    fun store(sections:ArrayList<SectionModel>){
        // Clearing and inserting are separate transactions, so a failed insert leaves the table
        // empty rather than holding the previous sections.
        clearSections()
        val realm = RealmHelper.sharedInstance.realm
        try {
            realm.executeSafeTransaction {
                sections.forEach { section->
                    it.copyToRealmOrUpdate(section)
                }
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * The query runs inside wrapWithIOContext; an empty table returns an empty list.
     */
    suspend fun getAllSections(): ArrayList<SectionModel> = wrapWithIOContext {
        val realm = RealmHelper.sharedInstance.realm
        try {
            val results = RealmQueryBuilder(realm, SectionModel::class).findAll()
            // Fall back to the managed results when copying them out fails
            try {
                ArrayList(realm.copyFromRealm(results))
            } catch (e: Exception) {
                // These objects stay managed, unlike the detached copies the other readers return.
                ArrayList(results)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

}
