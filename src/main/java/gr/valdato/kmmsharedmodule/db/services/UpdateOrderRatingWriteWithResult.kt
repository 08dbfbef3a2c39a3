/*
 * Write block that upserts one Realm object and returns it, preferring an unmanaged copy over the
 * managed instance.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.RealmObject

class UpdateOrderRatingWriteWithResult(private val item: RealmObject): (MutableRealm) -> RealmObject {

    override fun invoke(realm: MutableRealm): RealmObject {
        return realm.copyToRealmOrUpdate(item).let {
            return@let try {
                // An unmanaged copy stays readable after the write transaction ends.
                realm.copyFromRealm(it)
            } catch (t: Exception) {
                // Fall back to the managed object when it cannot be copied
                it
            }
        }
    }
}
