/*
 * Resolves a language code from the app locale list, falling back to the system configuration, and
 * changes the default locale; "el" is used whenever no locale can be found.
 */
package gr.valdato.kmmsharedmodule.base.utils

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

import androidx.core.os.LocaleListCompat

import gr.valdato.kmmsharedmodule.base.getAppContext

import java.util.Locale

class LanguageUtils {
    /**
     * Returns the app's chosen language
     */
    fun getAppLanguage(): String {
        val localeCompat = LocaleListCompat.getDefault()[0]
        ILogger.d("LanguageUtils", "localeCompat: " + localeCompat?.language)

        // An empty default locale list gives null at index zero, which sends the lookup to the
        // system language instead.
        return if (localeCompat == null) {
            ILogger.d("LanguageUtils", "localeCompat is null -> getSystemLanguage()")
            getSystemLanguage()
        } else {
            localeCompat.language
        }
    }

    /**
     * Returns the user's device language
     */
    fun getSystemLanguage(): String {
        var deviceLocale: Locale? = null

        try {
            // From Android N the configuration holds a locale list, so its first entry is read,
            // while older versions expose a single locale field.
            deviceLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0]
            } else {
                Resources.getSystem().configuration.locale
            }
        } catch (ex: Exception) {
            ILogger.d("LanguageUtils", "DeviceLanguage not found")
        }

        ILogger.d("LanguageUtils", "DeviceLanguage: " + deviceLocale?.language)
        // A thrown lookup and a null locale both end here with "el".
        return deviceLocale?.language ?: "el"
    }

    /**
     * Sets the device language
     */
    fun setDeviceLanguage(languageCode: String) {
        // If no locale can be matched for the requested tag, "el" is used before the process
        // default is set.
        val locale = LocaleListCompat
            .forLanguageTags(languageCode)
            .getFirstMatch(arrayOf(languageCode)) ?: Locale("el")

        Locale.setDefault(locale)
        val config = Configuration()
        config.uiMode = Configuration.UI_MODE_TYPE_UNDEFINED
        config.setLocale(locale)
        getAppContext().createConfigurationContext(config)
        ILogger.d("LanguageUtils", "setDeviceLanguage to " + locale.language)
    }
}
