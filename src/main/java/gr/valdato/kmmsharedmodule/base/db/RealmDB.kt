/*
 * Opens the app's two Realm databases, one encrypted and one plain, each with its own file name,
 * schema and version. Each init method first opens with a configuration that runs its migration
 * class. If that open throws, it logs the stack trace and deletes the Realm through the library
 * and then by file name. It then reopens with a configuration that drops the file on schema
 * mismatch. The encrypted config reads its key from KmmCommunication, so it fails until that
 * interface exists.
 */
package gr.valdato.kmmsharedmodule.base.db

import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.utils.DeleteRealmUtil
import gr.valdato.kmmsharedmodule.base.utils.ILogger
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

object RealmDB {

    const val ENCRYPTED_REALM = "ENCRYPTED_REALM"
    const val UNENCRYPTED_REALM = "UNENCRYPTED_REALM"
    /**
     * Realm refuses to open a file whose stored schema differs unless this version is raised, and
     * a failed open here ends in the data being wiped.
     */
    private const val REALM_VERSION: Long = 0
    private const val ENCRYPTED_REALM_VERSION: Long = 0
    private const val DATABASE_NAME = "defaultKMMV4"

    private const val UNENCRYPTED_REALM_FILE_NAME = "$DATABASE_NAME.realm"
    private const val ENCRYPTED_REALM_FILE_NAME = "$DATABASE_NAME.realm.enc"


    private fun deleteEncryptedRealm() {
        try {
            Realm.deleteRealm(getRealmEncryptedConfig())
        } catch (ex: Exception) {
            // Fall through to deleting the file by name
        }
        DeleteRealmUtil().deleteRealmByName(ENCRYPTED_REALM_FILE_NAME)
    }

    private fun deleteUnencryptedRealm() {
        try {
            Realm.deleteRealm(getRealmUnEncryptedConfig())
        } catch (ex: Exception) {
            // Fall through to deleting the file by name
        }
        DeleteRealmUtil().deleteRealmByName(UNENCRYPTED_REALM_FILE_NAME)
    }

    @Suppress("DEPRECATION")
    private fun getRealmEncryptedConfig(deleteRealmIfMigrationNeeded: Boolean = false): RealmConfiguration {

        val config = KmmCommunication.getInterface()
        // Realm needs a 64-byte key, so this string must encode to exactly 64 UTF-8 bytes.
        val realmCodeKey = config?.realmEncryptionKey ?: error("No Realm encryption key: KmmCommunication.init has not run")

        val configuration =
            RealmConfiguration.Builder(
                schema = ENCRYPTED
            )
                .schemaVersion(ENCRYPTED_REALM_VERSION)
                .encryptionKey(realmCodeKey.encodeToByteArray())
                .name(ENCRYPTED_REALM_FILE_NAME)
        // The recovery path discards the file on any schema mismatch instead of migrating; the
        // normal path runs the migration class.
        if (deleteRealmIfMigrationNeeded)
            configuration.deleteRealmIfMigrationNeeded()
        else
            configuration
                .migration(EncryptedRealmMigrations())
        return configuration.build()
    }

    private fun getRealmUnEncryptedConfig(deleteRealmIfMigrationNeeded: Boolean = false): RealmConfiguration {

        val configuration =
            RealmConfiguration.Builder(
                schema = UNENCRYPTED
            )
                .schemaVersion(REALM_VERSION)
                .name(UNENCRYPTED_REALM_FILE_NAME)
        if (deleteRealmIfMigrationNeeded)
            configuration.deleteRealmIfMigrationNeeded()
        else configuration
            .migration(RealmMigrations())
        return configuration.build()
    }

    /**
     * Any exception on the first open, not only a migration failure, erases all encrypted data; an
     * exception from the second open reaches the caller.
     */
    fun initRealmEncrypted(): Realm {
        return try {
            Realm.open(getRealmEncryptedConfig())
        } catch (exception: Exception) {
            ILogger.e("RealmDB", "initRealmEncrypted\n ${exception.stackTraceToString()}")
            deleteEncryptedRealm()
            Realm.open(getRealmEncryptedConfig(deleteRealmIfMigrationNeeded = true))
        }
    }

    /**
     * Same open, wipe and reopen sequence as the encrypted variant, so a failed open loses all
     * stored unencrypted data.
     */
    fun initRealmUnencrypted(): Realm {
        try {
            return Realm.open(getRealmUnEncryptedConfig())
        } catch (exception: Exception) {
            ILogger.e("RealmDB", "initRealmUnencrypted\n ${exception.stackTraceToString()}")
            deleteUnencryptedRealm()
            return Realm.open(getRealmUnEncryptedConfig(deleteRealmIfMigrationNeeded = true))
        }
    }
}
