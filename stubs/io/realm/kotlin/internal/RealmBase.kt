// Stand-in for Realm Kotlin (io.realm.kotlin): what Realm, MutableRealm and a migration's old
// realm share: queries and copies.
package io.realm.kotlin.internal

import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

abstract class RealmBase internal constructor(internal val store: Store) : TypedRealm {

    /** True for the realm of a write in progress: the objects it hands out may change. */
    internal open val inWrite: Boolean get() = false

    /**
     * This base version does nothing, so a closed realm still answers queries; Realm Kotlin throws
     * IllegalStateException once a realm is closed.
     */
    internal open fun checkOpen() {}

    /** Runs [callback] when the realm is closed; returns what unregisters it. */
    internal open fun onClose(callback: () -> Unit): () -> Unit = {}

    internal fun checkInSchema(clazz: KClass<*>) {
        require(configuration.schema.any { it == clazz }) {
            "Class '${clazz.simpleName}' is not part of the schema for this realm (${configuration.name})"
        }
    }

    override fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> {
        checkOpen()
        checkInSchema(clazz)
        return RealmQuery(this, clazz, listOf(Predicates.parse(query) to args.toList()))
    }

    override fun <T : TypedRealmObject> copyFromRealm(obj: T, depth: UInt): T = copyFromRealm(listOf(obj), depth).first()

    override fun <T : TypedRealmObject> copyFromRealm(collection: Iterable<T>, depth: UInt): List<T> =
        Store.detachAll(collection, depth, store)
}
