// Stand-in for Realm Kotlin's collection extensions (io.realm.kotlin.ext).
package io.realm.kotlin.ext

import io.realm.kotlin.internal.RealmDictionaryImpl
import io.realm.kotlin.internal.RealmListImpl
import io.realm.kotlin.internal.Store
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.TypedRealmObject

fun <T> realmListOf(vararg elements: T): RealmList<T> = RealmListImpl<T>().apply { items.addAll(elements) }

fun <T> Iterable<T>.toRealmList(): RealmList<T> = RealmListImpl<T>().apply { items.addAll(this@toRealmList) }

fun <T> realmDictionaryOf(vararg elements: Pair<String, T>): RealmDictionary<T> =
    RealmDictionaryImpl<T>().apply { map.putAll(elements) }

fun <T> Map<String, T>.toRealmDictionary(): RealmDictionary<T> = RealmDictionaryImpl<T>().apply { map.putAll(this@toRealmDictionary) }

/** Unmanaged copies of the stored objects of a managed list; throws for an unmanaged list. */
fun <T : TypedRealmObject> RealmList<T>.copyFromRealm(depth: UInt = UInt.MAX_VALUE): List<T> {
    val owner = (this as? RealmListImpl<T>)?.owner
        ?: throw IllegalArgumentException("This RealmList is unmanaged. Only managed lists can be copied.")
    return Store.detachAll(this, depth, owner.store)
}

/** Unmanaged copies of the results' objects. */
fun <T : TypedRealmObject> RealmResults<T>.copyFromRealm(depth: UInt = UInt.MAX_VALUE): List<T> = Store.detachAll(this, depth, null)
