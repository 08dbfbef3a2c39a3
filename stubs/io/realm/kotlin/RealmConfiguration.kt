// Stand-in for Realm Kotlin's RealmConfiguration (io.realm.kotlin).
package io.realm.kotlin

import io.realm.kotlin.migration.AutomaticSchemaMigration
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/**
 * Which realm to open (by name), the classes it stores, its schema version and key, and what to do
 * when the stored schema version differs.
 */
class RealmConfiguration private constructor(
    val name: String,
    val schema: Set<KClass<out TypedRealmObject>>,
    val schemaVersion: Long,
    val encryptionKey: ByteArray?,
    val deleteRealmIfMigrationNeeded: Boolean,
    val migration: AutomaticSchemaMigration?
) {
    class Builder(private val schema: Set<KClass<out TypedRealmObject>>) {
        private var name: String = "default.realm"
        private var schemaVersion: Long = 0
        private var encryptionKey: ByteArray? = null
        private var deleteRealmIfMigrationNeeded = false
        private var migration: AutomaticSchemaMigration? = null

        fun name(name: String) = apply { this.name = name }

        fun schemaVersion(schemaVersion: Long) = apply {
            require(schemaVersion >= 0) { "Realm schema version numbers must be 0 (zero) or higher. Yours was: $schemaVersion" }
            this.schemaVersion = schemaVersion
        }

        /**
         * This stub keeps a key of any length, unlike Realm Kotlin, which requires a 64-byte key
         * and rejects others.
         */
        fun encryptionKey(encryptionKey: ByteArray) = apply { this.encryptionKey = encryptionKey.copyOf() }

        fun deleteRealmIfMigrationNeeded() = apply { deleteRealmIfMigrationNeeded = true }

        fun migration(migration: AutomaticSchemaMigration) = apply { this.migration = migration }

        fun build(): RealmConfiguration =
            RealmConfiguration(name, schema, schemaVersion, encryptionKey, deleteRealmIfMigrationNeeded, migration)
    }
}
