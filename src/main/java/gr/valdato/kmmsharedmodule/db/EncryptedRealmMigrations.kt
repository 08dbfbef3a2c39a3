/*
 * Supplies the automatic schema migration callback, which reads the old realm's schema version and
 * changes no data.
 */
package gr.valdato.kmmsharedmodule.db

import io.realm.kotlin.migration.AutomaticSchemaMigration

class EncryptedRealmMigrations : AutomaticSchemaMigration {
    override fun migrate(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        migrationContext.oldRealm.schemaVersion()
    }
}
