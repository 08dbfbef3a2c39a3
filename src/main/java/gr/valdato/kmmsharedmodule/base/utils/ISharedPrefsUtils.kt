/*
 * Wraps the preference store held by KmmCommunication with typed save and load calls for String,
 * Boolean and Long values, plus secure String storage. Saves return null and do nothing while the
 * store is null. Loads return the given default in that case, and also when the store itself
 * yields null.
 */
package gr.valdato.kmmsharedmodule.base.utils

import gr.valdato.kmmsharedmodule.base.KmmCommunication

object ISharedPrefsUtils {
    fun saveSecure(name: String, value: String): Unit? {
        return KmmCommunication.sharedPrefs?.saveSecure(name, value)
    }

    /**
     * The secure store takes no default, so the fallback is applied only here, when its result is
     * null.
     */
    fun loadSecure(name: String, defaultValue: String): String {
        return KmmCommunication.sharedPrefs?.loadSecure(name) ?: defaultValue
    }

    /**
     * Resets the three listed keys; the card key is first blanked through secure save, then
     * removed.
     */
    fun clearAll() {
        saveSecure("selectedCardPan", "")
        KmmCommunication.sharedPrefs?.remove("selectedCardPan")
        KmmCommunication.sharedPrefs?.remove("hasSeenBafInOrderAcceptance")
        KmmCommunication.sharedPrefs?.remove("lastSeenOrdersNotification")
    }

    fun save(name: String, value: String): Unit? {
        return KmmCommunication.sharedPrefs?.save(name, value)
    }

    fun load(name: String, defaultValue: String): String {
        return KmmCommunication.sharedPrefs?.load(name, defaultValue) ?: defaultValue
    }

    fun load(name: String, defaultValue: Boolean): Boolean {
        return KmmCommunication.sharedPrefs?.load(name, defaultValue) ?: defaultValue
    }

    fun load(name: String, defaultValue: Long): Long {
        return KmmCommunication.sharedPrefs?.load(name, defaultValue) ?: defaultValue
    }

    fun save(name: String, value: Boolean): Unit? {
        return KmmCommunication.sharedPrefs?.save(name, value)
    }

    fun save(name: String, value: Long): Unit? {
        return KmmCommunication.sharedPrefs?.save(name, value)
    }
}
