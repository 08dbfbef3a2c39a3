/*
 * Stores and reads the two values the rating check depends on, the last shown date and the last
 * version, under fixed keys through SharedPreferencesUtils. Dates are kept as millisecond text and
 * parsed back on read, and any read failure gives null.
 */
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
                // A missing key or a cleared activity gives an empty string, which also parses to
                // null.
                val lastShownDate = SharedPreferencesUtils.loadSharedPref(weakReference,"LastShownDate")
                // The milliseconds written by setLastShownDate.
                lastShownDate.toLongOrNull()?.let { Date(it) }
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
            // A null date is stored as the text "null", which reads back as never shown.
            SharedPreferencesUtils.saveSharedPref(weakReference, value?.time.toString(),"LastShownDate")
        }

        /**
         * The version text is passed to the store as it is, including null.
         */
        fun setLastVersion(value: String?, weakReference: WeakReference<Activity>) {
            SharedPreferencesUtils.saveSharedPref(weakReference, value,"LastVersion")
        }
    }
}
