/*
 * Reads the app or system language code and sets the process default locale, falling back to Greek
 * when nothing is available.
 */
package gr.valdato.kmmsharedmodule.utils

import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.os.LocaleListCompat
import gr.valdato.kmmsharedmodule.base.appContext
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import java.util.Locale

class LanguageUtils {

    fun getAppLanguage(): String {
        // get(0) is null when the default locale list is empty, which triggers the system-language
        // fallback.
        val localeCompat = LocaleListCompat.getDefault().get(0)
        ILogger.d("LanguageUtils", "localeCompat: ${localeCompat?.language}")
        return if(localeCompat == null){
            ILogger.d("LanguageUtils", "localeCompat is null -> getSystemLanguage()")
            getSystemLanguage()
        }else {
            localeCompat.language
        }
    }

    fun getSystemLanguage(): String {
        var deviceLanguage: Locale? = null
        try {
            // Any failure reading the system configuration is logged and leads to the "el"
            // fallback below.
            deviceLanguage = Resources.getSystem().configuration.locales[0]
        } catch (e: Exception) {
            ILogger.d("LanguageUtils", "DeviceLanguage not found")
        }
        ILogger.d("LanguageUtils", "DeviceLanguage: ${deviceLanguage?.language}")
        return deviceLanguage?.language
            ?: "el"
    }

    fun setDeviceLanguage(
        languageCode : String
    ) {

        val localeCompat: LocaleListCompat = LocaleListCompat.forLanguageTags(languageCode)
        // If no locale matches the given tag, Greek is used.
        val locale = localeCompat.getFirstMatch(arrayOf(languageCode)) ?: Locale("el")

        Locale.setDefault(locale)
        val config = Configuration()
        config.uiMode = 0
        config.setLocale(locale)
        // createConfigurationContext returns a new Context and leaves appContext unchanged; the
        // returned context is not kept here.
        appContext.createConfigurationContext(config)

        ILogger.d("LanguageUtils", "setDeviceLanguage to ${locale.language}")
    }
}
