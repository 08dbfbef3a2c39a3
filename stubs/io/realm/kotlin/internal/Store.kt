// Stand-in for Realm Kotlin (io.realm.kotlin): the in-memory database behind a realm name. It
// holds the stored instances themselves; queries hand them out, writes change them in place, and
// a failed write is rolled back.
package io.realm.kotlin.internal

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList
import java.util.IdentityHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.KClass

internal class Store(val name: String) {
    val lock = ReentrantLock()
    var schemaVersion: Long = -1
    var encryptionKey: ByteArray? = null
    var isDeleted = false
    var openInstances = 0

    /** The realm last opened on this store: the realm of its objects. */
    var openRealm: io.realm.kotlin.TypedRealm? = null

    /** Stored top-level objects per class, by primary key (or an own key), in insertion order. */
    private val tables = HashMap<KClass<*>, LinkedHashMap<Any, BaseRealmObject>>()
    private var nextKey = 0L
    private var transaction: Transaction? = null

    /** Called after each committed write with the classes it touched. */
    val listeners = CopyOnWriteArrayList<(Set<KClass<*>>) -> Unit>()

    private object NullKey

    fun <R> locked(block: () -> R): R {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    fun checkInWrite() {
        check(transaction != null && lock.isHeldByCurrentThread) {
            "Cannot modify managed objects outside of a write transaction."
        }
    }

    /**
     * Waits for the store lock, so a read blocks while another thread is inside a write, and
     * returns the stored instances themselves, which later writes change in place; in Realm Kotlin
     * reads never wait for a writer, and objects handed out outside a write are frozen, so later
     * writes do not change them.
     */
    fun objects(clazz: KClass<*>): List<BaseRealmObject> = locked { tables[clazz]?.values?.toList() ?: emptyList() }

    // ---- writes ----

    fun <R> write(block: (Transaction) -> R): R {
        val (result, touched) = locked {
            check(transaction == null) { "The realm is already in a write transaction" }
            val tx = Transaction()
            transaction = tx
            try {
                val result = try {
                    block(tx)
                } catch (e: Throwable) {
                    tx.rollback()
                    throw e
                }
                tx.commit()
                result to tx.touched
            } finally {
                transaction = null
            }
        }
        // Listeners run on the writing thread right after the lock is released and get only the
        // set of classes the write touched; Realm Kotlin delivers change notifications
        // asynchronously through Flows, with changes reported per object, query or collection.
        if (touched.isNotEmpty()) listeners.forEach { it(touched) }
        return result
    }

    /** Hands out a stored object inside a write: remembered so a rollback can restore it. */
    fun handOut(instance: BaseRealmObject) {
        transaction?.remember(instance)
    }

    fun clear() = locked {
        tables.values.forEach { table -> table.values.forEach { Managed.stateOf(it)?.deleted = true } }
        tables.clear()
    }

    private fun keyOf(metadata: ClassMetadata, instance: Any): Any =
        metadata.primaryKeyProperty?.let { it.getter(instance) ?: NullKey } ?: nextKey++

    /**
     * Stores [source] (and what it links to) and returns the stored object. An object with the
     * primary key of a stored one updates it (UpdatePolicy.ALL) or fails (ERROR).
     */
    fun importObject(
        source: BaseRealmObject,
        policy: UpdatePolicy,
        cache: MutableMap<Any, BaseRealmObject>,
        parent: ObjectState?
    ): BaseRealmObject {
        cache[source]?.let { return it }
        val state = Managed.stateOf(source)
        val metadata = Metadata.of(source::class)
        if (metadata.kind == RealmClassKind.STANDARD && state != null && state.store === this && state.isValid()) return source
        val tx = transaction ?: error("Cannot modify managed objects outside of a write transaction.")
        if (metadata.kind == RealmClassKind.STANDARD) {
            val key = keyOf(metadata, source)
            val table = tables.getOrPut(source::class) { LinkedHashMap() }
            val existing = if (metadata.primaryKeyProperty != null) table[key] else null
            if (existing != null) {
                if (policy == UpdatePolicy.ERROR) {
                    throw IllegalArgumentException(
                        "Attempting to create an object of type '${metadata.className}' with an existing primary key value '${metadata.primaryKeyProperty!!.getter(source)}'."
                    )
                }
                tx.remember(existing)
                cache[source] = existing
                assign(existing, source, policy, cache)
                return existing
            }
            val target = newManaged(metadata, null, metadata.primaryKeyProperty?.getter(source))
            val targetState = Managed.stateOf(target)!!
            targetState.key = key
            table[key] = target as BaseRealmObject
            tx.inserted += targetState
            tx.touched += source::class
            cache[source] = target
            assign(target, source, policy, cache)
            return target
        }
        val target = newManaged(metadata, parent) as BaseRealmObject
        cache[source] = target
        assign(target, source, policy, cache)
        return target
    }

    /**
     * A new managed instance with the given primary key; for a row-backed class its row starts from
     * the instance's defaults.
     */
    fun newManaged(metadata: ClassMetadata, parent: ObjectState?, primaryKey: Any? = null): Any {
        val instance = metadata.newInstance()
        val state = ObjectState(this, metadata, instance, parent)
        val primaryKeyProperty = metadata.primaryKeyProperty
        if (metadata.rowBacked) {
            Managed.register(instance, state)
            for (property in metadata.properties) {
                state.pointer.row[property.name] = importValue(property.getter(instance), state)
            }
            primaryKeyProperty?.let { state.pointer.row[it.name] = primaryKey }
            val reference = RealmObjectReference<BaseRealmObject>(metadata.className, metadata.clazz, this, state)
            instance.javaClass.getMethod("setIo_realm_kotlin_objectReference", RealmObjectReference::class.java)
                .invoke(instance, reference)
        } else {
            Managed.register(instance, state)
            primaryKeyProperty?.setter?.invoke(instance, primaryKey)
        }
        return instance
    }

    /** Copies every stored property of [source] into the managed [target]. */
    fun assign(target: Any, source: Any, policy: UpdatePolicy, cache: MutableMap<Any, BaseRealmObject>) {
        val targetState = Managed.stateOf(target) ?: error("The target object is not managed")
        val metadata = targetState.metadata
        for (property in metadata.properties) {
            if (property.isPrimaryKey) continue
            val old = if (property.linkTarget != null) property.getter(target) else null
            val value = importValue(property.getter(source), targetState, policy, cache)
            property.setter(target, value)
            if (old != null) discardEmbedded(old, value)
        }
    }

    /** Embedded objects that a new value replaced are deleted with it, as they had no other owner. */
    fun discardEmbedded(old: Any, new: Any?) {
        val kept = java.util.Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        when (new) {
            is RealmListImpl<*> -> kept.addAll(new.items.filterNotNull())
            null -> {}
            else -> kept += new
        }
        val replaced = if (old is RealmListImpl<*>) old.items.filterNotNull() else listOf(old)
        for (instance in replaced) {
            if (instance in kept) continue
            val state = Managed.stateOf(instance) ?: continue
            if (state.parent == null || state.deleted) continue
            state.deleted = true
            transaction?.deleted?.add(state)
        }
    }

    /** A value as a property of the managed [owner] holds it: stored objects, managed collections. */
    fun importValue(
        value: Any?,
        owner: ObjectState,
        policy: UpdatePolicy = UpdatePolicy.ALL,
        cache: MutableMap<Any, BaseRealmObject> = IdentityHashMap()
    ): Any? = when (value) {
        is BaseRealmObject -> importObject(value, policy, cache, owner)
        is RealmList<*> -> RealmListImpl<Any?>(owner).also { list ->
            value.mapTo(list.items) { element -> importValue(element, owner, policy, cache) }
        }
        is RealmDictionary<*> -> RealmDictionaryImpl<Any?>(owner).also { dictionary ->
            value.forEach { (key, element) -> dictionary.map[key] = importValue(element, owner, policy, cache) }
        }
        is ByteArray -> value.copyOf()
        else -> value
    }

    fun delete(instance: BaseRealmObject) {
        val tx = transaction ?: error("Cannot modify managed objects outside of a write transaction.")
        val state = Managed.stateOf(instance)
            ?: throw IllegalArgumentException("Cannot delete unmanaged object")
        require(state.store === this) { "Cannot delete an object of another realm" }
        if (state.deleted) return
        tx.remember(instance)
        if (state.parent == null) {
            tables[instance::class]?.remove(state.key)
        } else {
            state.parent.instance?.let { parent -> unlink(parent, state.parent.metadata, instance) }
        }
        state.deleted = true
        tx.deleted += state
        tx.touched += instance::class
        state.parent?.metadata?.clazz?.let { tx.touched += it }
    }

    fun deleteAll(clazz: KClass<*>) {
        objects(clazz).forEach { delete(it) }
    }

    /** Removes links to [target] from the properties of [holder]. */
    private fun unlink(holder: Any, metadata: ClassMetadata, target: Any) {
        for (property in metadata.properties) {
            when (val value = property.getter(holder)) {
                is RealmListImpl<*> -> value.items.removeAll { it === target }
                is RealmDictionaryImpl<*> -> (value.map as MutableMap<String, Any?>).entries.forEach { if (it.value === target) it.setValue(null) }
                else -> if (value === target) property.setter(holder, null)
            }
        }
    }

    inner class Transaction {
        val inserted = ArrayList<ObjectState>()
        val deleted = ArrayList<ObjectState>()
        val touched = HashSet<KClass<*>>()
        private val snapshots = IdentityHashMap<Any, Map<PropertyMetadata, Any?>>()

        fun remember(instance: Any) {
            if (snapshots.containsKey(instance)) return
            val state = Managed.stateOf(instance) ?: return
            snapshots[instance] = snapshot(instance, state.metadata)
            touched += instance::class
        }

        private fun snapshot(instance: Any, metadata: ClassMetadata): Map<PropertyMetadata, Any?> =
            metadata.properties.filter { !it.isPrimaryKey }.associateWith { property ->
                when (val value = property.getter(instance)) {
                    is RealmListImpl<*> -> value to ArrayList(value.items)
                    is RealmDictionaryImpl<*> -> value to LinkedHashMap(value.map)
                    else -> {
                        val state = value?.let { Managed.stateOf(it) }
                        if (state != null && state.parent != null) value to snapshot(value, state.metadata) else value
                    }
                }
            }

        @Suppress("UNCHECKED_CAST")
        private fun restore(instance: Any, values: Map<PropertyMetadata, Any?>) {
            for ((property, saved) in values) {
                if (saved is Pair<*, *>) {
                    when (val holder = saved.first) {
                        is RealmListImpl<*> -> (holder.items as ArrayList<Any?>).apply { clear(); addAll(saved.second as List<Any?>) }
                        is RealmDictionaryImpl<*> -> (holder.map as LinkedHashMap<String, Any?>).apply { clear(); putAll(saved.second as Map<String, Any?>) }
                        else -> restore(holder!!, saved.second as Map<PropertyMetadata, Any?>)
                    }
                    property.setter(instance, saved.first)
                } else {
                    property.setter(instance, saved)
                }
            }
        }

        fun rollback() {
            for (state in inserted) {
                tables[state.metadata.clazz]?.remove(state.key)
                state.deleted = true
            }
            for (state in deleted) {
                state.deleted = false
                val instance = state.instance ?: continue
                if (state.parent == null) tables.getOrPut(state.metadata.clazz) { LinkedHashMap() }[state.key!!] = instance as BaseRealmObject
            }
            snapshots.forEach { (instance, values) -> restore(instance, values) }
            touched.clear()
        }

        /**
         * Stores what was assigned to handed-out objects (plain objects and lists become stored
         * ones) and drops links to deleted objects.
         */
        fun commit() {
            // Values that are not yet stored but were assigned to handed-out objects are imported
            // only here, at commit; in Realm Kotlin, assigning an unmanaged object to a property
            // of a managed one copies it into the realm at the moment of assignment.
            val cache = IdentityHashMap<Any, BaseRealmObject>()
            for (instance in snapshots.keys.toList() + inserted.mapNotNull { it.instance }) {
                val state = Managed.stateOf(instance) ?: continue
                if (state.isValid()) settle(instance, state, cache)
            }
            for ((instance, values) in snapshots.entries.toList()) {
                for ((property, saved) in values) {
                    if (property.linkTarget == null || saved !is Pair<*, *>) continue
                    val old = saved.first as? RealmListImpl<*>
                    discardEmbedded(if (old != null) RealmListImpl<Any?>().also { it.items.addAll(saved.second as List<Any?>) } else saved.first!!, property.getter(instance))
                }
            }
            if (deleted.any { it.parent == null && it.metadata.kind == RealmClassKind.STANDARD }) {
                val gone = deleted.mapNotNull { it.instance }.toCollection(java.util.Collections.newSetFromMap(IdentityHashMap()))
                for (table in tables.values) {
                    for (holder in table.values) dropLinks(holder, gone)
                }
            }
        }

        private fun settle(instance: Any, state: ObjectState, cache: MutableMap<Any, BaseRealmObject>) {
            for (property in state.metadata.properties) {
                val value = property.getter(instance)
                val managed = when (value) {
                    is RealmListImpl<*> -> if (value.owner === state) {
                        value.items.forEachIndexed { index, element ->
                            if (element is BaseRealmObject && Managed.stateOf(element)?.isValid() != true) {
                                (value.items as ArrayList<Any?>)[index] = importValue(element, state, UpdatePolicy.ALL, cache)
                            }
                        }
                        value
                    } else importValue(value, state, UpdatePolicy.ALL, cache)
                    is RealmDictionaryImpl<*> -> if (value.owner === state) value else importValue(value, state, UpdatePolicy.ALL, cache)
                    is BaseRealmObject -> {
                        val valueState = Managed.stateOf(value)
                        when {
                            valueState == null || !valueState.isValid() -> importValue(value, state, UpdatePolicy.ALL, cache)
                            valueState.parent != null -> value.also { settle(it, valueState, cache) }
                            else -> value
                        }
                    }
                    else -> value
                }
                if (managed !== value) property.setter(instance, managed)
            }
        }

        private fun dropLinks(holder: Any, gone: Set<Any>) {
            val metadata = Managed.stateOf(holder)?.metadata ?: return
            for (property in metadata.properties) {
                if (property.linkTarget == null && property.collectionType == CollectionType.RLM_COLLECTION_TYPE_NONE) continue
                when (val value = property.getter(holder)) {
                    is RealmListImpl<*> -> {
                        value.items.removeAll { it != null && it in gone }
                        value.items.forEach { if (it is BaseRealmObject && Managed.stateOf(it)?.parent != null) dropLinks(it, gone) }
                    }
                    is RealmDictionaryImpl<*> -> (value.map as MutableMap<String, Any?>).entries.forEach { if (it.value != null && it.value in gone) it.setValue(null) }
                    is BaseRealmObject -> if (value in gone) property.setter(holder, null)
                        else if (Managed.stateOf(value)?.parent != null) dropLinks(value, gone)
                }
            }
        }
    }

    companion object {
        private val stores = HashMap<String, Store>()

        /**
         * Stores live in a process-wide map keyed by name and hold their data only in memory, so
         * it is lost when the process ends; Realm Kotlin keeps each realm in a file on disk.
         */
        fun named(name: String): Store = synchronized(stores) { stores.getOrPut(name) { Store(name) } }

        fun remove(name: String) = synchronized(stores) {
            stores[name]?.let { store ->
                check(store.openInstances == 0) { "Cannot delete files of an open Realm: '$name' is still in use." }
                store.clear()
                store.isDeleted = true
                stores.remove(name)
            }
        }

        /** Unmanaged deep copies of [objects], following links [depth] levels. */
        @Suppress("UNCHECKED_CAST")
        fun <T> detachAll(objects: Iterable<T>, depth: UInt, store: Store?): List<T> {
            objects.forEach {
                if (it is BaseRealmObject && Managed.stateOf(it) == null) {
                    throw IllegalArgumentException("This object is unmanaged. Only managed objects can be copied.")
                }
            }
            val cache = IdentityHashMap<Any, Any>()
            val run = { objects.map { detach(it, depth, cache) as T } }
            return if (store != null) store.locked(run) else run()
        }

        /** An embedded object is part of its parent; a link to a top-level object costs one level. */
        private fun detachLink(value: BaseRealmObject, depth: UInt, cache: IdentityHashMap<Any, Any>): Any? = when {
            Metadata.of(value::class).kind == RealmClassKind.EMBEDDED -> detach(value, depth, cache)
            depth > 0u -> detach(value, depth - 1u, cache)
            else -> null
        }

        private fun detach(value: Any?, depth: UInt, cache: IdentityHashMap<Any, Any>): Any? = when (value) {
            is BaseRealmObject -> cache[value] ?: run {
                // Inside a write a stored object may still hold a plain object assigned to it: that
                // one is copied as it is.
                val state = Managed.stateOf(value)
                state?.checkValid()
                val metadata = state?.metadata ?: Metadata.of(value::class)
                val copy = metadata.newInstance()
                cache[value] = copy
                for (property in metadata.properties) {
                    val element = property.getter(value)
                    val copied = when (element) {
                        is BaseRealmObject -> detachLink(element, depth, cache)
                        is RealmList<*> -> RealmListImpl<Any?>().also { list ->
                            element.forEach { item ->
                                if (item !is BaseRealmObject) list.items += item
                                else detachLink(item, depth, cache)?.let { list.items += it }
                            }
                        }
                        else -> detach(element, depth, cache)
                    }
                    property.setter(copy, copied)
                }
                copy
            }
            is RealmDictionary<*> -> RealmDictionaryImpl<Any?>().also { dictionary ->
                value.forEach { (key, element) -> dictionary.map[key] = detach(element, depth, cache) }
            }
            is ByteArray -> value.copyOf()
            else -> value
        }
    }
}
