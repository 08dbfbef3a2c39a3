/*
 * Migration for the unencrypted Realm: it reads the old and new realms but copies or changes
 * nothing.
 */
package gr.valdato.kmmsharedmodule.db

import io.realm.kotlin.migration.AutomaticSchemaMigration

class RealmMigrations : AutomaticSchemaMigration {
    override fun migrate(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        val realm = migrationContext.oldRealm
        val newRealm = migrationContext.newRealm
    }
}
