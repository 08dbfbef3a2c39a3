/*
 * Migration for the unencrypted Realm that changes nothing, leaving upgrades to Realm's automatic
 * schema migration.
 */
package gr.valdato.kmmsharedmodule.base.db

import io.realm.kotlin.migration.AutomaticSchemaMigration

class RealmMigrations : AutomaticSchemaMigration {
    override fun migrate(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        val oldVersionRealm = migrationContext.oldRealm
        val newVersionRealm = migrationContext.newRealm

        return
    }
}
