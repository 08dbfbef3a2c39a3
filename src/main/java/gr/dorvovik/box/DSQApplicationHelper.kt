package gr.dorvovik.box

import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.utils.RandomStringUtil
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil

/**
 * Returns the stored key, or creates a 64-character key and saves it under "dbKey" when none is
 * stored yet.
 */
fun initRealmKey(): String {
    var realmKey = SharedPreferencesUtil.loadSecure("dbKey").getOrEmpty()

    // the key itself is never written to the log
    DSQApplication.LogLifeCircleEvent("DSQApplication - RealmKey From SharedPreferences", "<redacted>")

    // An empty string here means no key has been saved yet, so a new one is made.
    if (realmKey.isEmpty()) {
        val randomStringUtils = RandomStringUtil(length = 64)
        realmKey = randomStringUtils.nextString()
        // store new key in secure preferences
        SharedPreferencesUtil.saveSecure(realmKey, "dbKey")

        DSQApplication.LogLifeCircleEvent("DSQApplication - RealmKey From RandomString", "<redacted>")
    }

    return realmKey
}
