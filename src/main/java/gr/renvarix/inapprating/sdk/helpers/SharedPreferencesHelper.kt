package gr.renvarix.inapprating.sdk.helpers

import android.app.Activity
import gr.renvarix.inapprating.sdk.utils.SharedPreferencesUtils
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Helper for SharedPreference functionality
 *
 */
class SharedPreferencesHelper {
    companion object {

        fun getLastShownDate(weakReference: WeakReference<Activity>): Date? {
            return try {
                // An empty string means the date was never saved or could not be read.
                val lastShownDate = SharedPreferencesUtils.loadSharedPref(weakReference,"LastShownDate")
                // Parses the text written by Date.toString in setLastShownDate; unparseable text
                // falls to the catch and returns null.
                if (lastShownDate.isNotEmpty()) return Date(lastShownDate)
                null
            } catch (e: Exception) {
                null
            }
        }

        fun getLastVersion(weakReference: WeakReference<Activity>): String? {
            return try {
                SharedPreferencesUtils.loadSharedPref(weakReference,"LastVersion")
            } catch (e: Exception) {
                null
            }
        }

        fun setLastShownDate(value: Date?, weakReference: WeakReference<Activity>) {
            // A null date is stored as the text "null", which fails to parse on load and so reads
            // back as never shown.
            SharedPreferencesUtils.saveSharedPref(weakReference, value.toString(),"LastShownDate")
        }

        fun setLastVersion(value: String?, weakReference: WeakReference<Activity>) {
            SharedPreferencesUtils.saveSharedPref(weakReference, value,"LastVersion")
        }
    }
}
