/*
 * Deletes Realm database files by name, together with their .lock, .note and .management entries.
 * deleteByName tries two absolute paths built from the package name, each in its own try, so a
 * failure at the first still lets the second run. A directory has its direct children deleted
 * before itself, and deleteOldRealmDB runs this for eight fixed names.
 */
package gr.valdato.kmmsharedmodule.utils.base

import android.annotation.SuppressLint
import gr.valdato.kmmsharedmodule.base.getAppContext
import java.io.File

class DeleteRealmUtil {
    @SuppressLint("SdCardPath")
    fun deleteByName(name: String) {
        try {
            val file = File("/data/data/" + getAppContext().packageName + "/files/" + name)
            if (file.exists()) {
                if (file.isDirectory) {
                    val children = file.listFiles()
                    if (children != null) {
                        for (child in children)
                            child.delete()
                    }
                }
                file.delete()
            }
        } catch (ignore: Exception) {
            println(ignore)
        }
        try {
            val file = File("/data/user/0/" + getAppContext().packageName + "/files/" + name)
            if (file.exists()) {
                if (file.isDirectory) {
                    val children = file.listFiles()
                    if (children != null) {
                        for (child in children)
                            child.delete()
                    }
                }
                file.delete()
            }
        } catch (ignore: Exception) {
            println(ignore)
        }
    }

    fun deleteOldRealmDB() {
        deleteRealmByName("default2.realm")
        deleteRealmByName("default2.realm.enc")
        deleteRealmByName("defaultKMM.realm")
        deleteRealmByName("defaultKMM.realm.enc")
        deleteRealmByName("defaultKMMV2.realm")
        deleteRealmByName("defaultKMMV2.realm.enc")
        deleteRealmByName("defaultKMMV3.realm")
        deleteRealmByName("defaultKMMV3.realm.enc")
    }

    /**
     * For example, "a.realm" removes a.realm, a.realm.lock, a.realm.note and a.realm.management,
     * each tried at both paths.
     */
    fun deleteRealmByName(nameOfDB: String) {
        deleteByName(nameOfDB)
        deleteByName("$nameOfDB.lock")
        deleteByName("$nameOfDB.note")
        deleteByName("$nameOfDB.management")
    }
}
