package gr.valdato.kmmsharedmodule.db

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
}
