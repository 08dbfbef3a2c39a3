// Stand-in for Realm Kotlin's object extensions (io.realm.kotlin.ext).
package io.realm.kotlin.ext

import io.realm.kotlin.internal.Managed
import io.realm.kotlin.internal.Store
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.TypedRealmObject

/** False once a stored object has been deleted (or its realm closed); unmanaged objects are valid. */
fun BaseRealmObject.isValid(): Boolean = Managed.stateOf(this)?.isValid() ?: true

/** True for an object held by a realm (stored, or handed out by one), false for a plain instance. */
fun BaseRealmObject.isManaged(): Boolean = Managed.stateOf(this) != null

/** An unmanaged deep copy (links followed [depth] levels); throws for an unmanaged object. */
fun <T : TypedRealmObject> T.copyFromRealm(depth: UInt = UInt.MAX_VALUE): T {
    val state = Managed.stateOf(this)
        ?: throw IllegalArgumentException("This object is unmanaged. Only managed objects can be copied.")
    return Store.detachAll(listOf(this), depth, state.store).first()
}
