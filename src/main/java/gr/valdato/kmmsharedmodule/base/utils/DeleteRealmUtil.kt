/*
 * Removes files left by older local database versions from the app's files directory.
 * deleteOldRealmDB passes each database name to deleteRealmByName, which adds the lock, note and
 * management companion names. deleteByName tries each name under two base paths built from the app
 * package name. Errors are printed and swallowed, so one missing or undeletable file does not stop
 * the rest.
 */
package gr.valdato.kmmsharedmodule.base.utils

import gr.valdato.kmmsharedmodule.base.getAppContext
import java.io.File

class DeleteRealmUtil() {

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

    fun deleteRealmByName(nameOfDB: String) {
        deleteByName(nameOfDB)
        deleteByName(nameOfDB + ".lock")
        deleteByName(nameOfDB + ".note")
        deleteByName(nameOfDB + ".management")
    }

    fun deleteByName(name: String) {
        try {
            val fileDir = "/data/data/" + getAppContext().packageName + "/files/" + name
            val file = File(fileDir)
            if (file.exists()) {
                // A directory's direct children are deleted first because File.delete fails on a
                // non-empty directory; nested subdirectories are not emptied.
                if (file.isDirectory && file.listFiles() != null) {
                    file.listFiles()!!.forEach {
                        it.delete()
                    }
                }
                file.delete()
            }
        } catch (e: Exception) {
            println(e)
        }
        try {
            // The same steps under the second base path have their own try, so a failure on the
            // first path does not skip this one.
            val fileDir = "/data/user/0/" + getAppContext().packageName + "/files/" + name
            val file = File(fileDir)
            if (file.exists()) {
                if (file.isDirectory && file.listFiles() != null) {
                    file.listFiles()!!.forEach {
                        it.delete()
                    }
                }
                file.delete()
            }
        } catch (e: Exception) {
            println(e)
        }
    }

}
