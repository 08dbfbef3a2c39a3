/*
 * Serves major cuisines from RealmHelper's realm. Every reader loads the whole table in position
 * order through getAll, then filters in Kotlin. So results keep position order, and each call
 * costs a full read. store replaces the table in one transaction. Failures are logged as non-fatal
 * and rethrown.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.Sort

object CuisinesDatabase {

    /**
     * Every cuisine, in position order, detached from the realm.
     */
    private fun getAll(): List<MajorCuisineModel> {
        val realm = RealmHelper.sharedInstance.realm
        try {
            val results = RealmQueryBuilder(realm, MajorCuisineModel::class).build().sort("position", Sort.ASCENDING).find()
            // Detached copies, so the callers' filters below run on plain objects outside any
            // transaction.
            return results.copyFromRealm()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Null when no stored cuisine has this _id.
     */
    fun getCuisine(id: String): MajorCuisineModel? = getAll().firstOrNull { it._id == id }

    /**
     * The cuisines with the given ids, in position order.
     */
    fun getCuisines(ids: List<String>): ArrayList<MajorCuisineModel> = ArrayList(getAll().filter { ids.contains(it._id) })

    /**
     * The cuisines with the given keys, in position order.
     */
    fun getCuisinesWithKeys(keys: List<String>): ArrayList<MajorCuisineModel> = ArrayList(getAll().filter { keys.contains(it.key) })

    /**
     * KmmBusinessTypeEnum.getType maps the stored businessVertical before comparing, so a cuisine
     * with the same key but another vertical is skipped.
     */
    fun getCuisineByKeyAndVertical(key: String, businessVertical: KmmBusinessTypeEnum): MajorCuisineModel? =
        getAll().firstOrNull { it.key == key && KmmBusinessTypeEnum.getType(it.businessVertical) == businessVertical }

    /**
     * getGroceriesCuisines below follows the same pattern for GROCERIES.
     */
    fun getFoodCuisines(): ArrayList<MajorCuisineModel> =
        ArrayList(getAll().filter { KmmBusinessTypeEnum.getType(it.businessVertical) == KmmBusinessTypeEnum.FOOD })

    fun getGroceriesCuisines(): ArrayList<MajorCuisineModel> =
        ArrayList(getAll().filter { KmmBusinessTypeEnum.getType(it.businessVertical) == KmmBusinessTypeEnum.GROCERIES })

    /**
     * Replaces the stored cuisines with [cuisines].
     */
    fun store(cuisines: List<MajorCuisineModel>) {
        val realm = RealmHelper.sharedInstance.realm
        try {
            realm.writeBlocking {
                // Delete and insert in one write; an empty list leaves no cuisines.
                delete(MajorCuisineModel::class)
                copyToRealmOrUpdate(cuisines)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
