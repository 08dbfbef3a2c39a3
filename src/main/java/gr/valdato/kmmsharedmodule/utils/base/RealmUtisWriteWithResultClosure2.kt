/*
 * A function object to run as a write block. invoke upserts items through copyToRealmOrUpdate,
 * then appends copies of the written objects to the caller-owned resultList. The runtime type of
 * the result decides how the copy is made. Each copy attempt falls back to the managed objects if
 * copying throws.
 */
package gr.valdato.kmmsharedmodule.utils.base

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

//Writes the items into the realm and adds unmanaged copies of the written objects to resultList

class RealmUtisWriteWithResultClosure2(val items: Collection<RealmObject>,val resultList: ArrayList<RealmObject>): (MutableRealm) -> Boolean
{
    override fun invoke(realm: MutableRealm): Boolean {

        val result = realm.copyToRealmOrUpdate(items)

        //Copy to a non-realm collection
        val copiedResult =
            (result as? RealmList<RealmObject>)?.let {
                // If copying the whole list throws, the managed objects themselves are added
                // instead.
                try {
                    ArrayList(realm.copyFromRealm(it) ?: it.copyFromRealm())
                } catch (e: Exception) {
                    ArrayList(it)
                }
            } ?: (result as? RealmResults<RealmObject>)?.let {
                try {
                    ArrayList(realm.copyFromRealm(it) ?: it.copyFromRealm())
                } catch (e: Exception) {
                    ArrayList(it)
                }
            } ?: ArrayList(result.map {
                try {
                    it.copyFromRealm()
                } catch (e: Exception) {
                    it
                }
            })
        // Returns addAll's result, so an empty items collection gives false even though the write
        // succeeded.
        return resultList.addAll(copiedResult)
    }
}
