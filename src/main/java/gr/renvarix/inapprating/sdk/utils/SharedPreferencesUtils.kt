/*
 * Reads and writes string values in one private SharedPreferences file, keyed by tag, through an
 * activity held by a weak reference. Each call resolves the activity again, so once it has been
 * cleared, loads return an empty string and saves do nothing. Exceptions are swallowed on both
 * paths.
 */
package gr.renvarix.inapprating.sdk.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference

/**
 * Helper object for SharedPreferences actions
 *
 */
object SharedPreferencesUtils {

    /**
     * Check if filename is null or empty
     *
     */
    private fun checkFilename(tag: String?): String {
        // A null or empty tag falls back to the empty key, so all such reads and writes share one
        // entry.
        return if (tag.isNullOrEmpty()) ""
        else tag
    }

    /**
     * Returns Context's SharedPreference editor
     *
     */
    private fun getSharedEditor(context: Context): SharedPreferences.Editor {
        return context.getSharedPreferences("gr.valdato.dsqinappratingdsk.userPreferences.", Context.MODE_PRIVATE).edit()
    }

    /**
     * Loads SharedPreference value with tag
     *
     */
    fun loadSharedPref(weakReference: WeakReference<Activity>, tag: String?): String {
        return try {
            val filename = checkFilename(tag)
            val sharedPreferences = weakReference.get()?.let {
                it.getSharedPreferences(
                    "gr.valdato.dsqinappratingdsk.userPreferences.", Context.MODE_PRIVATE
                )
            }
            // Keys that are absent give the empty string default.
            sharedPreferences?.getString(filename, "").toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Saves SharedPreference with value and tag
     *
     */
    fun saveSharedPref(weakReference: WeakReference<Activity>, valueToSave: String?, tag: String?) {
        try {
            val filename = checkFilename(tag)
            val sharedEditor = weakReference.get()?.let { getSharedEditor(it) }
            sharedEditor?.putString(filename, valueToSave)
            // commit writes synchronously; its success flag is ignored.
            sharedEditor?.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
