/*
 * Opens the app's private SharedPreferences file once, wraps it as an observable store, and hands
 * that single instance to every subclass through getObservablePrefs.
 */
package gr.valdato.kmmsharedmodule.base.prefs

import android.content.Context
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.SharedPreferencesSettings
import gr.valdato.kmmsharedmodule.base.appContext

/**
 * Key-value storage shared by every preferences holder (UserPrefs, SessionPrefs, listeners), kept in one
 * Android SharedPreferences file.
 */
open class BasePrefs {

    /**
     * A named preference with the value it reads as when nothing is stored.
     */
    data class PreferenceKey<T>(val name: String, val defaultValue: T)

    /**
     * The shared observable store, or null while the application context is not set yet.
     */
    fun getObservablePrefs(): ObservableSettings? = observableSettings

    companion object {
        private const val PREFERENCES_NAME = "kmm_shared_prefs"

        /**
         * lazy runs once. If appContext is unset on first use, the null is kept and later calls do
         * not retry.
         */
        private val observableSettings: ObservableSettings? by lazy {
            try {
                // Only an unset appContext is caught; any other failure propagates to the caller.
                SharedPreferencesSettings(appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))
            } catch (ex: UninitializedPropertyAccessException) {
                null
            }
        }
    }
}
