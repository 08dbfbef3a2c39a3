/*
 * Reads and writes string preferences through an Activity held by a WeakReference. If the Activity
 * has been collected, reads give null and writes do nothing. Exceptions make reads return "" and
 * are otherwise swallowed. checkFilename makes the key equal the file name dir whenever fileName
 * is non-empty.
 */
package gr.valdato.sdk.helpers

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

internal class SharedPreferences {
    /**
     * deleteData uses this as both file name and key.
     */
    val hasSeenForceUpdate = "userHasSeenForceUpdate"

    private fun checkFilename(dir: String?, fileName: String?): String? {
        // fileName only decides whether dir becomes the key; otherwise its own null or empty value
        // is used.
        return if (!fileName.isNullOrEmpty()) dir else fileName
    }

    private fun getSharedEditor(dir: String?, weakReference: WeakReference<Activity>?): android.content.SharedPreferences.Editor? {
        return weakReference?.get()?.getSharedPreferences(dir, Context.MODE_PRIVATE)?.edit()
    }

    fun deleteData(weakReference: WeakReference<Activity>) {
        try {
            val dirAndKey = checkFilename(hasSeenForceUpdate, hasSeenForceUpdate)
            val sharedEditor = getSharedEditor(hasSeenForceUpdate, weakReference)
            // An empty string is stored instead of removing the key, so a later load returns "",
            // just as it does for a missing key.
            sharedEditor?.putString(dirAndKey, "")
            // commit writes synchronously, so the value is stored when the call returns.
            sharedEditor?.commit()
        } catch (e: java.lang.Exception) {
            e.message
        }
    }

    fun loadSharedPreference(dir: String?, fileName: String?, weakReference: WeakReference<Activity>?): String? {

        return try {

            val dirAndKey = checkFilename(dir, fileName)
            // A missing key yields "", while a collected Activity yields null.
            weakReference?.get()?.getSharedPreferences(dir, Context.MODE_PRIVATE)?.getString(dirAndKey, "")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    fun saveSharedPreference(valueToSave: String, dir: String?, fileName: String?, weakReference: WeakReference<Activity>?) {

        try {
            val dirAndKey = checkFilename(dir, fileName)
            val sharedEditor = getSharedEditor(dir, weakReference)
            sharedEditor?.putString(dirAndKey, valueToSave)
            sharedEditor?.commit()
        } catch (e: java.lang.Exception) {
            e.message
        }
    }


}
