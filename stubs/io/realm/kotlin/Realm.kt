// Stand-in for Realm Kotlin's Realm (io.realm.kotlin): an in-memory database, one per realm name
// for the life of the process.
package io.realm.kotlin

import io.realm.kotlin.internal.RealmBase
import io.realm.kotlin.internal.Store

/**
 * An open realm. Objects it hands out are the stored objects; change them inside write or
 * writeBlocking (through findLatest or a query of the MutableRealm).
 */
class Realm private constructor(
    override val configuration: RealmConfiguration,
    store: Store
) : RealmBase(store), TypedRealm {

    private var closed = false

    val isClosed: Boolean get() = closed

    override fun checkOpen() {
        check(!closed) { "Realm has been closed and is no longer accessible: ${configuration.name}" }
    }

    override fun schemaVersion(): Long = store.locked { store.schemaVersion }

    /** Runs [block] as one write: its changes are stored together, or none if it throws. */
    fun <R> writeBlocking(block: MutableRealm.() -> R): R {
        checkOpen()
        return store.write { transaction ->
            val mutableRealm = MutableRealmImpl(this, transaction)
            try {
                mutableRealm.block()
            } finally {
                mutableRealm.close()
            }
        }
    }

    /**
     * This stub runs the block on the calling thread and never suspends, unlike Realm Kotlin,
     * whose write runs the block on the realm's own write dispatcher.
     */
    suspend fun <R> write(block: MutableRealm.() -> R): R = writeBlocking(block)

    private val closeCallbacks = java.util.concurrent.CopyOnWriteArrayList<() -> Unit>()

    override fun onClose(callback: () -> Unit): () -> Unit {
        closeCallbacks += callback
        return { closeCallbacks -= callback }
    }

    /** Closes this realm: its queries fail from now on and its results flows complete. */
    fun close() {
        if (closed) return
        closed = true
        synchronized(store) { store.openInstances-- }
        closeCallbacks.forEach { it() }
    }

    private inner class MutableRealmImpl(
        private val realm: Realm,
        private val transaction: Store.Transaction
    ) : RealmBase(realm.store), MutableRealm {
        private var done = false

        override val configuration: RealmConfiguration get() = realm.configuration

        override val inWrite: Boolean get() = !done

        override fun checkOpen() {
            check(!done) { "The write transaction has ended" }
            realm.checkOpen()
        }

        fun close() {
            done = true
        }

        override fun schemaVersion(): Long = realm.schemaVersion()

        override fun onClose(callback: () -> Unit): () -> Unit = realm.onClose(callback)

        override fun <T : io.realm.kotlin.types.RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy): T {
            checkOpen()
            checkInSchema(instance::class)
            @Suppress("UNCHECKED_CAST")
            return store.importObject(instance, updatePolicy, java.util.IdentityHashMap(), null) as T
        }

        override fun <T : io.realm.kotlin.types.BaseRealmObject> findLatest(obj: T): T? {
            checkOpen()
            val state = io.realm.kotlin.internal.Managed.stateOf(obj)
                ?: throw IllegalArgumentException("Cannot lookup unmanaged object")
            require(state.store === store) { "The object belongs to another realm" }
            if (!state.isValid()) return null
            store.handOut(obj)
            // This stub hands back the very instance it was given, unlike Realm Kotlin, which
            // returns a separate live object bound to the write.
            return obj
        }

        override fun delete(deleteable: Deleteable) {
            checkOpen()
            when (deleteable) {
                is io.realm.kotlin.types.BaseRealmObject -> store.delete(deleteable)
                is io.realm.kotlin.query.RealmQuery<*> -> deleteable.find().toList().forEach { store.delete(it) }
                is Iterable<*> -> deleteable.toList().forEach { if (it is io.realm.kotlin.types.BaseRealmObject) store.delete(it) }
                else -> throw IllegalArgumentException("Cannot delete $deleteable")
            }
        }

        override fun delete(schemaClass: kotlin.reflect.KClass<out io.realm.kotlin.types.TypedRealmObject>) {
            checkOpen()
            checkInSchema(schemaClass)
            store.deleteAll(schemaClass)
        }

        override fun deleteAll() {
            checkOpen()
            realm.configuration.schema.forEach { store.deleteAll(it) }
        }
    }

    /** The old realm that a migration reads: the data with the schema version it was stored with. */
    private class MigrationRealm(
        override val configuration: RealmConfiguration,
        store: Store,
        private val oldVersion: Long
    ) : RealmBase(store), TypedRealm {
        override fun schemaVersion(): Long = oldVersion
    }

    companion object {
        /**
         * Opens the realm named in [configuration]. A realm stored with another key fails to open;
         * one stored with another schema version is migrated (or emptied when the configuration
         * deletes it if migration is needed).
         */
        fun open(configuration: RealmConfiguration): Realm {
            val store = Store.named(configuration.name)
            val realm = Realm(configuration, store)
            store.locked {
                val key = store.encryptionKey
                if (store.schemaVersion >= 0 && !(key ?: ByteArray(0)).contentEquals(configuration.encryptionKey ?: ByteArray(0))) {
                    throw IllegalStateException("Realm file decryption failed: '${configuration.name}' was stored with another encryption key")
                }
                val oldVersion = store.schemaVersion
                // This stub compares only schema version numbers, so changed model classes under
                // an unchanged version open without error, unlike Realm Kotlin, which requires a
                // migration (or deletes the data with deleteRealmIfMigrationNeeded) when the
                // stored schema differs from the classes.
                if (oldVersion >= 0 && oldVersion != configuration.schemaVersion) {
                    if (configuration.deleteRealmIfMigrationNeeded) {
                        store.clear()
                    } else if (configuration.schemaVersion < oldVersion) {
                        throw IllegalStateException("Provided schema version ${configuration.schemaVersion} is less than last set version $oldVersion.")
                    } else {
                        configuration.migration?.let { migration ->
                            val oldRealm = MigrationRealm(configuration, store, oldVersion)
                            realm.writeBlocking {
                                val newRealm = this
                                migration.migrate(object : io.realm.kotlin.migration.AutomaticSchemaMigration.MigrationContext {
                                    override val oldRealm: TypedRealm = oldRealm
                                    override val newRealm: MutableRealm = newRealm
                                })
                            }
                        }
                    }
                }
                store.schemaVersion = configuration.schemaVersion
                store.encryptionKey = configuration.encryptionKey
                synchronized(store) { store.openInstances++ }
                store.openRealm = realm
            }
            return realm
        }

        /** Deletes the stored data of the realm named in [configuration]; it must not be open. */
        fun deleteRealm(configuration: RealmConfiguration) {
            // This stub removes the data even while a realm with this name is open, unlike Realm
            // Kotlin, which refuses to delete an open realm.
            Store.remove(configuration.name)
        }
    }
}
