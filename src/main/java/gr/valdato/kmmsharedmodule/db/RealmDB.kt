/*
 * Builds and opens two Realm databases: an encrypted one keyed by the string from
 * KmmCommunication, and a plain one. Each has a fixed file name and schema version 0. Each init
 * method first opens with a migration object so stored data is kept. If that open throws, it logs
 * the stack trace, deletes the files, and opens again with deleteRealmIfMigrationNeeded, giving up
 * the old data. KmmCommunication must be initialised before any encrypted config is built.
 */
package gr.valdato.kmmsharedmodule.db

import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.utils.base.DeleteRealmUtil
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import io.ktor.utils.io.core.toByteArray
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

object RealmDB {

    private fun deleteEncryptedRealm() {
        // Errors from the config-based delete are swallowed, so the delete by file name below
        // still runs.
        try {
            Realm.deleteRealm(configuration = getRealmEncryptedConfig())
        } catch (e: Exception) {

        }
        val deleteService = DeleteRealmUtil()
        deleteService.deleteRealmByName("defaultKMMV4.realm.enc")
    }

    private fun deleteUnencryptedRealm() {
        try {
            Realm.deleteRealm(configuration = getRealmUnEncryptedConfig())
        } catch (e: Exception) {

        }
        val deleteService = DeleteRealmUtil()
        deleteService.deleteRealmByName("defaultKMMV4.realm")
    }

    private fun getRealmEncryptedConfig(deleteRealmIfMigrationNeeded: Boolean = false): RealmConfiguration {

        val communication = KmmCommunication.getInterface()

        // Throws IllegalStateException when no key is set; Realm needs the key's UTF-8 bytes to be
        // exactly 64 long.
        val realmEncryptionKey:String =
            communication?.realmEncryptionKey ?:
                    error("No Realm encryption key: KmmCommunication.init has not run")

        val realmConfigBuilder = RealmConfiguration
            .Builder(schema = ENCRYPTED)
            .schemaVersion(0)
            .encryptionKey(realmEncryptionKey.toByteArray())
            .name("defaultKMMV4.realm.enc")

        // True only on the retry after a failed open, where losing the stored data is accepted.
        if (deleteRealmIfMigrationNeeded) {
            realmConfigBuilder.deleteRealmIfMigrationNeeded()
        } else {
            realmConfigBuilder.migration(EncryptedRealmMigrations())
        }
        return realmConfigBuilder.build()
    }

    private fun getRealmUnEncryptedConfig(deleteRealmIfMigrationNeeded: Boolean = false): RealmConfiguration {
        val realmConfigBuilder = RealmConfiguration
            .Builder(schema = UNENCRYPTED)
            .schemaVersion(0)
            .name("defaultKMMV4.realm")
        if (deleteRealmIfMigrationNeeded) {
            realmConfigBuilder.deleteRealmIfMigrationNeeded()
        } else {
            realmConfigBuilder.migration(RealmMigrations())
        }
        return realmConfigBuilder.build()
    }

    fun initRealmEncrypted(): Realm {
        return try {
            Realm.open(getRealmEncryptedConfig())
        } catch (ex: Exception) {
            ILogger.e("RealmDB","initRealmEncrypted\n ${ex.stackTraceToString()}")
            deleteEncryptedRealm()
            // This second open is not caught, so a failure here reaches the caller.
            Realm.open(getRealmEncryptedConfig(true))
        }
    }

    fun initRealmUnencrypted(): Realm {
        return try {
            Realm.open(getRealmUnEncryptedConfig())
        } catch (ex: Exception) {
            ILogger.e("RealmDB","initRealmUnencrypted\n ${ex.stackTraceToString()}")
            deleteUnencryptedRealm()
            Realm.open(getRealmUnEncryptedConfig(true))
        }
    }
}
