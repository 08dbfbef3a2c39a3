// Stand-in for Realm Kotlin's realm interfaces (io.realm.kotlin).
package io.realm.kotlin

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/** A realm that reads objects of its schema's classes. */
interface TypedRealm {
    val configuration: RealmConfiguration

    fun schemaVersion(): Long

    /** The objects of [clazz] matching [query] (TRUEPREDICATE: all), with [args] for $0, $1, ... */
    fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T>

    /** An unmanaged deep copy of a managed object, following links [depth] levels. */
    fun <T : TypedRealmObject> copyFromRealm(obj: T, depth: UInt = UInt.MAX_VALUE): T

    /** Unmanaged deep copies of managed objects. */
    fun <T : TypedRealmObject> copyFromRealm(collection: Iterable<T>, depth: UInt = UInt.MAX_VALUE): List<T>
}

/** The realm inside a write: it stores, changes and deletes objects. */
interface MutableRealm : TypedRealm {
    /**
     * Stores [instance] and everything it links to, and returns the stored object. With
     * UpdatePolicy.ERROR an existing primary key throws; with ALL the stored object is overwritten.
     */
    fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T

    /** The stored object behind [obj] as it is now in this write, or null once deleted. */
    fun <T : BaseRealmObject> findLatest(obj: T): T?

    /** Deletes a stored object, or every object of results, a query or a list. */
    fun delete(deleteable: Deleteable)

    /** Deletes every object of [schemaClass]. */
    fun delete(schemaClass: KClass<out TypedRealmObject>)

    /** Deletes every object of the realm. */
    fun deleteAll()
}
