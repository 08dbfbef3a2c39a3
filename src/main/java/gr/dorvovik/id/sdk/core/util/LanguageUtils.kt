/*
 * Holds the process-wide selected language, maps between language codes and enum values, and
 * builds a Context whose resources use a chosen locale. The state is a mutable singleton, so a
 * change through changeSelectedLanguage is seen by every later call to getSelectedLanguageCode.
 */
package gr.dorvovik.id.sdk.core.util

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import timber.log.Timber
import java.util.Locale

object LanguageUtils {
    var selectedLanguage : Languages? = Languages.EL
    var isDorvovikApp = true

    enum class Languages(val languageString: String){
        EL("GR"),
        EN("EN")
    }

    /**
     * The match is case-sensitive and any other input falls back to EL, so "en", "gr" and "" all
     * give EL.
     */
    fun convertToLanguage(language : String): Languages = if (language == "GR") Languages.EL else if (language == "EN") Languages.EN else Languages.EL

    fun changeSelectedLanguage(language: Languages): String {
        selectedLanguage = language
        return getSelectedLanguageCode()
    }

    /**
     * Starts from an empty Configuration rather than a copy of the context's own, so only the
     * locale and layout direction are set. It also replaces the process-wide default LocaleList as
     * a side effect.
     */
    fun getLocaleContext(context: Context, language: String): Context {
        context.resources
        val conf = Configuration()
        val newLocale = Locale(language)
        conf.setLocale(newLocale)
        conf.setLayoutDirection(newLocale)
        val localeList = LocaleList(newLocale)
        LocaleList.setDefault(localeList)
        conf.setLocales(localeList)

        val localizedContext = context.createConfigurationContext(conf)

        localizedContext.resources.configuration.setLocale(newLocale)
        return localizedContext
    }

    fun getSelectedLanguageCode(): String {
        // A null selection falls back to "GR". The code is written to the log at error level on
        // every call.
        val language: String = selectedLanguage?.languageString ?: Languages.EL.languageString
        Timber.e(language)
        return language
    }

    /**
     * Names the party that owns language selection, keyed by the strings "SDK" and "Client".
     */
    enum class LanguageResponsible(
        val responsibleStr: String
    ) {
        Dorvovik_ID_SDK("SDK"),
        HostApp("Client");

        companion object {
            /**
             * Null or unknown strings give Dorvovik_ID_SDK. The match ignores case, so "client"
             * gives HostApp.
             */
            fun getResponsibleFromString(str: String?) : LanguageResponsible {
                str ?: return Dorvovik_ID_SDK

                return values().firstOrNull {
                    it.responsibleStr.equals(str, true)
                } ?: Dorvovik_ID_SDK
            }
        }
    }
}
