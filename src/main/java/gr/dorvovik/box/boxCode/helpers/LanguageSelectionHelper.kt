/*
 * Maps between the app's two-letter locale codes and the Languages enum, and sends
 * preferred-language updates through KmmLanguageManager. Each public setter calls the manager
 * inside runOnIOThread and, when that call yields no KmmResult.Success data, retries once with
 * changed arguments. It then passes the result inside runOnUIThread to handleLanguageChanges,
 * which picks a callback. KmmLanguageManager.lastSavedLanguageCode is shared state: it is read as
 * input to the calls and as the value reported to callers.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.id.sdk.core.util.LanguageUtils.Languages
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel.Language
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import timber.log.Timber

object LanguageSelectionHelper {

    /**
     * Any code other than "el" or "en", including an empty or unknown one, falls back to EL; for
     * example "fr" gives Languages.EL.
     */
    private fun getDorvovikIDLocaleEnum(language: String): Languages {
        return when (language) {
            "el" -> Languages.EL
            "en" -> Languages.EN
            else -> Languages.EL
        }
    }

    /**
     * A null result means no attempt produced Success data, so only the error log and the optional
     * fail callback run. Neither public setter passes doOnUpdateRequestFail, so in practice null
     * just logs. Otherwise shouldRestartOrUpdateLanguagePack chooses between the restart-or-update
     * callback and the no-change callback.
     */
    private fun handleLanguageChanges(
        result: KmmLanguageManager.LanguageResult?, doOnUpdateRequestFail: (() -> Unit)? = null,
        doOnRestartOrUpdateLanguagePack: (() -> Unit)?,
        doOnNoLanguageChange: (() -> Unit)?
    ) {
        if (result != null) {
            if (result.shouldRestartOrUpdateLanguagePack) {
                Timber.tag("LanguageSelectionHelper")
                    .d("Language has changed to ${result.selectedLanguage} -> Restart app or Update Language pack")
                doOnRestartOrUpdateLanguagePack?.invoke()
            } else {
                doOnNoLanguageChange?.invoke()
            }
        } else {
            Timber.tag("LanguageSelectionHelper")
                .e("Language has changed. API Request for updating BE failed")
            doOnUpdateRequestFail?.invoke()
        }
    }

    /**
     * Matches on languageString rather than on the enum value. A null receiver or any language
     * besides EL and EN becomes "el".
     */
    private fun Languages?.toBoxAppLocale(): String {
        return when (this?.languageString) {
            Languages.EL.languageString -> "el"
            Languages.EN.languageString -> "en"
            else -> "el"
        }
    }

    /**
     * Returns the language currently being used.
     */
    fun getLanguageForDorvovikID(): Languages {
        // Reflects the last locally saved code, so it shows what was stored most recently rather
        // than a fresh server value.
        return getDorvovikIDLocaleEnum(KmmLanguageManager.lastSavedLanguageCode)
    }

    /**
     * Saves the passed DorvovikID language locally as the app locale.
     * @param dorvovikIDLanguageCode the DorvovikID languages Enum
     * @note doesn't make an API request to change the language
     */
    fun saveDorvovikIDLanguageCode(dorvovikIDLanguageCode: Languages?) {
        // Only the local store changes; a null argument is saved as "el" through toBoxAppLocale.
        KmmLanguageManager().saveLanguageCodeLocally(dorvovikIDLanguageCode.toBoxAppLocale())
    }

    fun setUserPreferredLanguageAfterLogin(
        isFromOnBoarding: Boolean,
        userRepository: UserRepository,
        preferredLanguage: String?,
        supportedLanguages: ArrayList<Language>,
        doOnRestartOrUpdateLanguagePack: (() -> Unit)?,
        doOnNoLanguageChange: ((lastLanguageCode: String) -> Unit)?
    ) {
        runOnIOThread {
            var result: KmmLanguageManager.LanguageResult? = null
            // Call API to update the user preferred language
            result =
                (KmmLanguageManager().setUserPreferredLanguageAfterLogin(
                    userRepository,
                    ArrayList(supportedLanguages.map { it.languageCode }),
                    preferredLanguage, isFromOnBoarding
                ) as? KmmResult.Success)?.data ?: (KmmLanguageManager().setUserPreferredLanguageAfterLogin(
                    userRepository,
                    ArrayList(supportedLanguages.map { it.languageCode }),
                    KmmLanguageManager.lastSavedLanguageCode,
                    false
                ) as? KmmResult.Success)?.data
            runOnUIThread {
                handleLanguageChanges(
                    result,
                    doOnRestartOrUpdateLanguagePack = doOnRestartOrUpdateLanguagePack,
                    doOnNoLanguageChange = {
                        doOnNoLanguageChange?.invoke(KmmLanguageManager.lastSavedLanguageCode)
                    }
                )
            }
        }
    }


    /**
     * Sets the user's preferred language chosen in Settings.
     */
    fun setUserPreferredLanguageFromSettings(
        userRepository: UserRepository,
        preferredLanguage: String,
        supportedLanguages: ArrayList<Language>,
        restartAppCallback: (() -> Unit)?,
        doOnNoLanguageChange: (() -> Unit)?
    ) {
        runOnIOThread {
            var result: KmmLanguageManager.LanguageResult? = null
            // The first call passes the current login state. A null return or a non-Success result
            // triggers a second call with that flag set to false.
            result = (KmmLanguageManager().setUserPreferredLanguageFromSettings(
                userRepository,
                UserSingleton.sharedInstance.userHasLoggedId(),
                ArrayList(supportedLanguages.map { it.languageCode }),
                KmmLanguageManager.lastSavedLanguageCode, preferredLanguage
            )?.let {
                (it as? KmmResult.Success)?.data
            } ?: run {
                (KmmLanguageManager().setUserPreferredLanguageFromSettings(
                    userRepository, false,
                    ArrayList(supportedLanguages.map { it.languageCode }),
                    KmmLanguageManager.lastSavedLanguageCode, preferredLanguage
                ) as? KmmResult.Success)?.data.also {
                    // This log runs whenever the fallback runs, even if the fallback also yields
                    // no data.
                    Timber.tag("LanguageSelectionHelper")
                        .d("API Request for updating BE failed -> Fallback: Language has changed locally only.")
                }
            })
            runOnUIThread {
                // restartAppCallback fills the restart-or-update slot, and the fail callback is
                // left at its null default.
                handleLanguageChanges(
                    result,
                    doOnRestartOrUpdateLanguagePack = restartAppCallback,
                    doOnNoLanguageChange = doOnNoLanguageChange
                )
            }
        }
    }
}
