// Stand-in for Realm Kotlin (io.realm.kotlin): which instances a realm holds, by identity.
package io.realm.kotlin.internal

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.schema.ClassMetadata
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * The realm-side state of one managed instance: a stored top-level object, or an embedded object
 * inside [parent].
 */
internal class ObjectState(
    val store: Store,
    val metadata: ClassMetadata,
    instance: Any,
    val parent: ObjectState?
) {
    private val instanceRef = WeakReference(instance)

    val instance: Any? get() = instanceRef.get()

    /** The primary key, or a key of its own for a class without one (top-level objects only). */
    var key: Any? = null

    var deleted = false

    /** The row of a class that keeps its managed values behind io_realm_kotlin_objectReference. */
    val pointer = RealmObjectPointer(this)

    fun isValid(): Boolean = !deleted && !store.isDeleted && (parent?.isValid() ?: true)

    fun checkValid() {
        check(isValid()) { "Accessing invalid object: it has been deleted or its realm closed" }
    }

    /** Managed objects change only inside a write of their realm. */
    fun checkWritable() {
        checkValid()
        store.checkInWrite()
    }

    fun propertyKey(name: String): PropertyKey =
        (metadata[name] ?: throw IllegalArgumentException("Schema for type '${metadata.className}' doesn't contain a property named '$name'")).key
}

/** Weak identity map from instances to their [ObjectState]. */
internal object Managed {
    private val queue = ReferenceQueue<Any>()
    private val map = HashMap<Any, ObjectState>()

    private class Ref(instance: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(instance, queue) {
        val hash = System.identityHashCode(instance)
        override fun hashCode(): Int = hash
        override fun equals(other: Any?): Boolean = other === this || (other is Ref && get() != null && other.get() === get())
    }

    private class Probe(val instance: Any) {
        override fun hashCode(): Int = System.identityHashCode(instance)
        override fun equals(other: Any?): Boolean = other is Ref && other.get() === instance
    }

    private fun expunge() {
        while (true) {
            val ref = queue.poll() ?: return
            map.remove(ref)
        }
    }

    fun stateOf(instance: Any): ObjectState? = synchronized(this) {
        expunge()
        map[Probe(instance)]
    }

    fun register(instance: Any, state: ObjectState) = synchronized(this) {
        expunge()
        map[Ref(instance, queue)] = state
    }
}
