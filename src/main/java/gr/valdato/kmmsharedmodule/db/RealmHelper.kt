package gr.valdato.kmmsharedmodule.db

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm

class RealmHelper {
    companion object {
        private lateinit var instanceVar: RealmHelper

        /**
         * The instance is created lazily on first read and reused afterwards.
         */
        val sharedInstance: RealmHelper
            get() {
                if (!::instanceVar.isInitialized) {
                    instanceVar = RealmHelper()
                }
                return instanceVar
            }

        // RealmHelper.useRealm { ... }: runs the task with the unencrypted realm as receiver
        fun <T> useRealm(task: Realm.() -> T): T = sharedInstance.getRealm().task()
    }

    /**
     * The realm opens on first access, so any open failure and wipe happens then rather than at
     * construction.
     */
    private val realmDB: Realm by lazy {
        RealmDB.initRealmUnencrypted()
    }

    private val realmEncDB: Realm by lazy {
        RealmDB.initRealmEncrypted()
    }

    fun getRealm() = realmDB
    fun getEncryptedRealm() = realmEncDB

    // read in property form by the callers
    val realm: Realm @JvmName("realmValue") get() = realmDB
    val encryptedRealm: Realm @JvmName("encryptedRealmValue") get() = realmEncDB

    fun <T> useRealm(task: Realm.() -> T): T = getRealm().task()
    fun <T> useEncryptedRealm(task: Realm.() -> T): T = getEncryptedRealm().task()

    // one write on the encrypted realm: its changes are stored together, or none if the task throws
    fun <T> useEncryptedRealmWithTransaction(task: MutableRealm.() -> T): T = getEncryptedRealm().writeBlocking { task() }
}
