// Stand-in for Realm Kotlin's AutomaticSchemaMigration (io.realm.kotlin.migration).
package io.realm.kotlin.migration

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.TypedRealm

/**
 * Runs when a realm is opened with another schema version than the one it was stored with.
 */
interface AutomaticSchemaMigration {

    fun migrate(migrationContext: MigrationContext)

    /**
     * oldRealm reads the data as it was (with its old schema version); newRealm is the write that
     * moves it to the new version.
     */
    interface MigrationContext {
        val oldRealm: TypedRealm
        val newRealm: MutableRealm
    }
}
