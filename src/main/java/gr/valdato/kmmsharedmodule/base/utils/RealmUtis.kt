/*
 * Upserts Realm objects with UpdatePolicy.ALL and copies managed objects out as unmanaged ones.
 * The copy helpers try the given MutableRealm, then the object's own realm, and return the input
 * unchanged on any exception. writeWithResult chains both inside one write transaction and
 * detaches through that transaction's realm.
 */
package gr.valdato.kmmsharedmodule.base.utils

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isManaged
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.internal.getRealm
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject

fun <T : RealmObject> MutableRealm.copyToRealmOrUpdate(
    entity: T
): T = copyToRealm(entity, UpdatePolicy.ALL)


// Returns an unmanaged copy, or the receiver itself when it cannot be copied.
inline fun <T : TypedRealmObject> T.detached(realm: MutableRealm?): T {
    // An unmanaged receiver reaches the throw below, and the catch turns that into returning the
    // receiver itself.
    return try {
        (realm?.copyFromRealm(this)
            ?: getRealm(this)?.copyFromRealm(this)
            ?: throw IllegalArgumentException("This object is unmanaged. Only managed objects can be copied."))
    } catch (e: Exception) {
        (this)
    }
}

/**
 * Every branch builds a new ArrayList, so the result never aliases the source collection.
 */
inline fun <T : TypedRealmObject> List<T>.detached(realm: MutableRealm? = null): ArrayList<T> {
    return when (this) {
        is RealmList<T> -> try {
            ArrayList(realm?.copyFromRealm(this)
                ?: getRealm(this)?.copyFromRealm(this)
                ?: throw IllegalArgumentException("This RealmList is unmanaged. Only managed lists can be copied."))
        } catch (e: Exception) {
            ArrayList(this)
        }

        is RealmResults<T> -> try {
            ArrayList(realm?.copyFromRealm(this)
                ?: getRealm(this).copyFromRealm(this))
        } catch (e: Exception) {
            ArrayList(this)
        }

        else -> ArrayList(this.map { it ->
            try {
                (getRealm(it)?.copyFromRealm(it)
                    ?: throw IllegalArgumentException("This object is unmanaged. Only managed objects can be copied."))
            } catch (e: Exception) {
                (it)
            }
        })
    }

}

fun List<TypedRealmObject>.isManaged(): Boolean {
    // An empty list gives true.
    return this.all { it.isManaged() }
}

// Stores the items and returns their unmanaged copies.
suspend inline fun <T : RealmObject> Realm.writeWithResult(items: Collection<T>): ArrayList<T> {
    val response = ArrayList<T>()
    this.write {
        // The copy is made inside the transaction, while the upserted objects are still managed by
        // this realm.
        response.addAll(copyToRealmOrUpdate(items).detached(this))
    }
    return response
}

suspend inline fun <reified T : RealmObject> Realm.writeWithResult(item: T): T {
    return this.write {
        copyToRealmOrUpdate(item).detached(this)
    }
}

/**
 * Works like detached(null): only the object's own realm is tried.
 */
inline fun <T : TypedRealmObject> T.detached(): T {
    return try {
        getRealm(this)?.copyFromRealm(this)
            ?: throw IllegalArgumentException("This object is unmanaged. Only managed objects can be copied.")
    } catch (e: Exception) {
        (this)
    }
}

/**
 * Each entity is upserted on its own, and the managed results are gathered into a RealmList.
 */
fun <T : RealmObject> MutableRealm.copyToRealmOrUpdate(
    entities: Collection<T>
): RealmList<T> =
    entities.map { copyToRealm(it, UpdatePolicy.ALL) }.toRealmList()
