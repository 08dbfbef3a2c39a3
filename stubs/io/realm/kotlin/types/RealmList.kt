// Stand-in for Realm Kotlin's collections (io.realm.kotlin.types).
package io.realm.kotlin.types

import io.realm.kotlin.Deleteable

/**
 * A stored list. An unmanaged one is a plain list; a managed one (a property of a stored object)
 * stores the objects added to it.
 */
interface RealmList<E> : MutableList<E>, Deleteable

/**
 * A stored map from strings to values.
 */
interface RealmDictionary<V> : MutableMap<String, V>
