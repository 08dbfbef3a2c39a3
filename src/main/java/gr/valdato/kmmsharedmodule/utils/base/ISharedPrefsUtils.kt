/*
 * Reads and writes settings through KmmCommunication.sharedPrefs and falls back when that store is
 * null: loads return the given default, and saves and removes return null instead of Unit. String,
 * Boolean and Long have their own overloads, and strings also have secure variants.
 */
package gr.valdato.kmmsharedmodule.utils.base

import gr.valdato.kmmsharedmodule.base.KmmCommunication

object ISharedPrefsUtils {
    fun load(name: String, default: String): String {
        return KmmCommunication.sharedPrefs?.load(name, default) ?: default
    }

    fun loadSecure(name: String, default: String): String {
        // The default is not passed to the store; it is returned only when the secure read gives
        // null.
        return KmmCommunication.sharedPrefs?.loadSecure(name) ?: default
    }


    fun remove(name: String): Unit? = KmmCommunication.sharedPrefs?.remove(name)

    fun save(name: String, value: String): Unit? = KmmCommunication.sharedPrefs?.save(name, value)

    fun saveSecure(name: String, value: String): Unit? = KmmCommunication.sharedPrefs?.saveSecure(name, value)


    fun load(name: String, default: Boolean): Boolean {
        return KmmCommunication.sharedPrefs?.load(name, default) ?: default
    }

    fun save(name: String, value: Long): Unit? = KmmCommunication.sharedPrefs?.save(name, value)

    fun load(name: String, default: Long): Long {
        return KmmCommunication.sharedPrefs?.load(name, default) ?: default
    }

    fun save(name: String, value: Boolean): Unit? = KmmCommunication.sharedPrefs?.save(name, value)


    fun clearAll() {
        // selectedCardPan is first overwritten with an empty string through the secure save and
        // only then removed.
        saveSecure("selectedCardPan", "")
        KmmCommunication.sharedPrefs?.remove("selectedCardPan")

        KmmCommunication.sharedPrefs?.remove("hasSeenBafInOrderAcceptance")
        KmmCommunication.sharedPrefs?.remove("lastSeenOrdersNotification")
        KmmCommunication.sharedPrefs?.remove("LAST_SEEN_MONTHLY_NOTIFICATION")
    }
}
