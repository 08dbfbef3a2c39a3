/*
 * Keeps a shared RealmHelper whose two Realm instances are opened through RealmDB on first access
 * and then reused.
 */
package gr.valdato.kmmsharedmodule.base.db

import io.realm.kotlin.Realm

class RealmHelper {

    companion object {
        private lateinit var instanceVar: RealmHelper
        val sharedInstance: RealmHelper
            get() {
                if (!::instanceVar.isInitialized)
                    instanceVar = RealmHelper()
                return instanceVar
            }
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads open the Realm once.
     */
    private val realmDB: Realm by lazy {
        RealmDB.initRealmUnencrypted()
    }

    val realm: Realm
        get() = realmDB

    private val realmEncDB: Realm by lazy {
        RealmDB.initRealmEncrypted()
    }

    val encryptedRealm: Realm
        get() = realmEncDB
}
