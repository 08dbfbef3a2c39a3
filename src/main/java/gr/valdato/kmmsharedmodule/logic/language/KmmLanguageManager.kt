/*
 * Works out which language pack the app should use, gets it from the network or from shared
 * preferences, and installs it as the strings, images and links the app reads.
 * `loadLanguageForConfiguration` picks a language code and compares the language's
 * `cacheTimestamp` with the stored `LAST_LANGUAGE_TIMESTAMP_USED`. If the language's timestamp is
 * newer it downloads the pack, otherwise it reads the last saved JSON, and if that fails it falls
 * back to the bundled default as "el". The result is then persisted, set as the locale and copied
 * into the shared pack. The login and settings methods sync the choice with the backend and reset
 * the stored timestamp so the next load downloads again. All state lives in the companion, so
 * every instance shares it.
 */
package gr.valdato.kmmsharedmodule.logic.language

import dev.icerock.moko.resources.desc.StringDesc

import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.repositories.ConfigRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.utils.orTrue
import gr.valdato.kmmsharedmodule.utils.LanguageUtils
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.utils.base.JsonUtils

import kotlinx.serialization.Serializable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The repository is injected through Koin, but most state sits in the companion, so separate
 * instances read and write the same language settings.
 */
class KmmLanguageManager: KoinComponent {

    private val configRepository: ConfigRepository by inject()

    companion object {

        // This flag is set only when the default content was loaded as a fallback. While it is
        // true, `determineLanguageCode` returns "el" whatever it is given. The load, login and
        // settings entry points clear it first.
        private var isUsingDefaultGreekLanguageFileContent = false
        private var mock = false
        
        // There is one pack instance for the whole process. `updateStrings` changes it in place
        // and never replaces it, so anyone holding `synchronizedPack` sees new content.
        private val sharedPack = SynchronizedPack()
        // This is an in-memory copy of `SELECTED_LANGUAGE_CODE`. Empty means it has not been read
        // from preferences yet, or nothing is stored there.
        private var savedLanguageCode = ""
        // This holds the code of the last pack applied by `saveLanguageConfiguration`. It starts
        // as "el" until a pack is applied.
        private var configLanguage = "el"
        private var mockConfigLanguage = "el"

        val synchronizedPack: SynchronizedPack
            get() {
                return sharedPack
            }

        val lastLanguageForConfiguration: String
            get() = if (mock) mockConfigLanguage else configLanguage

        // The code is resolved in order: the memory cache, then shared preferences, then a
        // fallback. On first launch the app language is returned but not stored, so later reads
        // work it out again. Otherwise "el" is written to preferences so later reads find it
        // there.
        val lastSavedLanguageCode: String
            get() {
                var languageCode = savedLanguageCode
                if (languageCode.isEmpty()) {
                    savedLanguageCode = ISharedPrefsUtils.load("SELECTED_LANGUAGE_CODE", "")
                    ILogger.d("KmmLanguageManager", "getLastSavedLanguageCode from SharedPrefs: $savedLanguageCode")
                    languageCode = savedLanguageCode
                }

                if (languageCode.isEmpty()) {
                    if (KmmCommunication.`interface`?.isFirstLaunch().orTrue()) {
                        languageCode = LanguageUtils().getAppLanguage()
                    } else {
                        ISharedPrefsUtils.save("SELECTED_LANGUAGE_CODE", "el")
                        languageCode = "el"
                    }
                }
                return languageCode
            }

        // Returns the first language whose code differs from the saved one, or null when fewer
        // than two are offered. For example, [el, en] with "el" saved returns en.
        // `lastSavedLanguageCode` is evaluated again on each iteration.
        fun getLanguagePickerLanguage(languages: List<KmmConfigurationModel.Language>):KmmConfigurationModel.Language? {
            if(languages.size < 2) return null
            languages.forEach {
                if (it.languageCode != lastSavedLanguageCode) {
                    return it
                }
            }
            return null
        }
    }

    /**
     Simple description of what happens:
     Client launches, `loadLanguageForConfiguration` is called. It takes the supported languages of the configuration as a parameter.
     If the cache timestamp of the selected language is newer than the last one used, `fetchRemoteLanguage` is called with the file url
     of the selected language code, otherwise the previously used pack is read from the shared preferences.
     `fetchRemoteLanguage` makes up to 4 attempts.

     ---
     These values are saved in the static `synchronizedPack` member of this class.

     If no pack could be loaded, the default localizations file content, passed as a parameter, is read instead and greek is used.
     */

    internal suspend fun fetchRemoteLanguage(languageUrl: String, retries: Int = 1): SynchronizedPack? {
        // `retries` starts at 1 and goes up by one on each failure. Calls 1 to 4 hit the
        // repository and the fifth returns null, so there are at most four requests.
        if (retries > 4) {
            ILogger.e("KmmLanguageManager", "fetchRemoteLanguage exceeded max retries")
            FirebaseLogger.logEvent("fetch_language_max_retries_error")
            return null
        }
        ILogger.e("KmmLanguageManager", "languageUrl $languageUrl")

        // Any result other than Success recurses at once, with no delay between attempts.
        return when (val result = configRepository.getLanguagePack(languageUrl)) {
            is KmmResult.Success -> {
                result.data
            }

            else -> {
                ILogger.e("KmmLanguageManager", "fetchRemoteLanguage Error on attempt $retries")
                FirebaseLogger.logEvent("fetch_language_error")
                fetchRemoteLanguage(languageUrl, retries + 1)
            }

        }
    }

    /**
     * This works like `fetchRemoteLanguage` but stops after three attempts. On success it saves
     * the code locally and zeroes the stored timestamp so the next configuration load downloads
     * the pack. It returns a restart flag with an empty `selectedLanguage`.
     */
    private suspend fun updateUserPreferredLanguage(
        userRepository: UserRepository,
        preferredLanguage: String,
        retries: Int = 1
    ): KmmResult<LanguageResult> {
        if (retries > 3) {
            ILogger.e("KmmLanguageManager", "updateUserPreferredLanguage exceeded max retries")
            FirebaseLogger.logEvent("update_user_language_max_retries_error")
            return KmmResult.Error()
        }

        return when (val result = userRepository.setPreferredLanguage(preferredLanguage)) {
            is KmmResult.Success -> {
                saveLanguageCodeLocally(preferredLanguage)
                resetLastLanguageTimestamp()

                KmmResult.Success(LanguageResult(
                    shouldRestartOrUpdateLanguagePack = true,
                    selectedLanguage = ""
                ))
            }
            else -> {
                ILogger.e("KmmLanguageManager", "updateUserPreferredLanguage Error on attempt $retries")
                FirebaseLogger.logEvent("fetch_language_error")
                updateUserPreferredLanguage(userRepository, preferredLanguage, retries + 1)
            }
        }
    }

    /**
     * This function determines what language code should be used
     * always within the given languages
     */
    internal fun determineLanguageCode(preferredLanguage: String?, supportedLanguageNames: List<String>): String {
        if(isUsingDefaultGreekLanguageFileContent){
            return "el"
        }
        var selectedLanguage = "el"

        LanguageUtils().getAppLanguage().takeIf { it in supportedLanguageNames }?.let { savedLanguageCode ->
            selectedLanguage = savedLanguageCode
        } ?: kotlin.run {
            LanguageUtils().getSystemLanguage().takeIf { it in supportedLanguageNames }?.let { phoneLanguageCode ->
                selectedLanguage = phoneLanguageCode
            }
        }
        preferredLanguage?.let { userPreferredLanguage ->
            if (userPreferredLanguage in supportedLanguageNames) {
                selectedLanguage = userPreferredLanguage
            }
        }
        return selectedLanguage
    }

    /**
     * Reads back the JSON written by `saveLanguageConfiguration`. A null result sends
     * `loadLanguageForConfiguration` to the default content.
     */
    internal fun getJsonStringFromSharedPrefs():SynchronizedPack? {
        val sharedPrefsJsonString:String = ISharedPrefsUtils.load("PREVIOUSLY_USED_LANGUAGE_JSON", "")
        return JsonUtils.convertStringToObject<SynchronizedPack>(sharedPrefsJsonString)
    }

    /**
     * If the default content cannot be parsed, an empty pack is used, so the caller always gets a
     * non-null pack.
     */
    internal fun loadDefaultLanguage(defaultLanguageFileContent: String?): SynchronizedPack {
        val cachedLanguageContent: SynchronizedPack? = JsonUtils.convertStringToObject(defaultLanguageFileContent)
        return cachedLanguageContent ?:  SynchronizedPack()
    }

    /**
     * Entry point at launch. It must run before the app reads strings from `synchronizedPack`,
     * because only this call (or a specific load) fills it.
     */
    suspend fun loadLanguageForConfiguration(preferredLanguage: String?, supportedLanguages: List<KmmConfigurationModel.Language>, defaultLanguageFileContent: String) {
        isUsingDefaultGreekLanguageFileContent = false
        val supportedLanguageNames = supportedLanguages.map { it.languageCode }
        val languageCode = determineLanguageCode(preferredLanguage, supportedLanguageNames)
        // In case the determined language differs from the preferred one,
        // we need to force a new language pack download
        if (languageCode != preferredLanguage) {
            resetLastLanguageTimestamp()
        }

        // The stored timestamp defaults to 0, and `resetLastLanguageTimestamp` also writes 0.
        // After a reset, any positive `cacheTimestamp` triggers a download.
        val lastTimestampUsed: Long = ISharedPrefsUtils.load("LAST_LANGUAGE_TIMESTAMP_USED", 0L)
        // If the chosen code is not among `supportedLanguages`, the URL is empty and the timestamp
        // is 0, so the cached JSON branch is taken.
        val selectedLanguage = supportedLanguages.firstOrNull { it.languageCode == languageCode }
        val languageUrl = selectedLanguage?.fileUrl.orEmpty()
        var cacheTimestamp = selectedLanguage?.cacheTimestamp ?: 0L

        // Example: `cacheTimestamp` 1700 against stored 1500 downloads the pack. Equal values,
        // such as 1500 and 1500, reuse the saved JSON.
        var synchronizedLanguagePack = if(cacheTimestamp > lastTimestampUsed) {
            ILogger.d("KmmLanguageManager", "fetchRemoteLanguage() | cacheTimestamp: $cacheTimestamp, lastTimestampUsed: $lastTimestampUsed")
            fetchRemoteLanguage(languageUrl)
        } else {
            ILogger.d("KmmLanguageManager", "getJsonStringFromSharedPrefs() | cacheTimestamp: $cacheTimestamp, lastTimestampUsed: $lastTimestampUsed")
            getJsonStringFromSharedPrefs()
        }
        var currentLanguage = languageCode

        // The fallback saves timestamp 0, so on the next launch any positive `cacheTimestamp` for
        // the chosen language triggers a fresh download.
        if (synchronizedLanguagePack == null) {
            currentLanguage = "el"
            isUsingDefaultGreekLanguageFileContent = true
            synchronizedLanguagePack = loadDefaultLanguage(defaultLanguageFileContent)
            ILogger.i("KmmLanguageManager", "Loads Default Language json: $currentLanguage")
            cacheTimestamp = 0L
        }

        // The pack is persisted first, then the locale is set, then the strings are published, so
        // the saved code, locale and shared content end up describing the same language.
        saveLanguageConfiguration(currentLanguage, cacheTimestamp, synchronizedLanguagePack)
        setLocale(currentLanguage)
        updateStrings(synchronizedLanguagePack)
    }

    /**
     * Always downloads, ignoring timestamps. If the download fails, nothing is saved or applied
     * and Error is returned.
     */
    suspend fun loadSpecificLanguageConfiguration(selectedLanguage: KmmConfigurationModel.Language): KmmResult<Unit> {
        val languageCode = selectedLanguage.languageCode
        val languageUrl = selectedLanguage.fileUrl

        val synchronizedPack = fetchRemoteLanguage(languageUrl)
        if (synchronizedPack == null) {
            FirebaseLogger.logEvent(
                "click_language_change_onboarding_error",
                "language" to selectedLanguage.languageCode
            )
            return KmmResult.Error()
        }

        FirebaseLogger.logEvent(
            "click_language_change_onboarding",
            "language" to selectedLanguage.languageCode
        )

        val cacheTimestamp = selectedLanguage.cacheTimestamp
        ILogger.d("KmmLanguageManager", "loadSpecificLanguageConfiguration, selectedLanguage.cacheTimestamp: ${selectedLanguage.cacheTimestamp}")

        saveLanguageConfiguration(languageCode, cacheTimestamp, synchronizedPack)
        setLocale(languageCode)
        updateStrings(synchronizedPack)
        return KmmResult.Success(Unit)
    }

    /**
     * `selectedLanguage` comes from the locally saved code. If the backend code is missing, or
     * differs and cannot simply be adopted, the backend is updated to `selectedLanguage`. If it is
     * supported and this call is not from onboarding, it is adopted locally and the method returns
     * early.
     */
    suspend fun setUserPreferredLanguageAfterLogin(userRepository: UserRepository, supportedLanguages: List<String>, preferredLanguage: String?, isFromOnBoarding: Boolean): KmmResult<LanguageResult> {
        // The user has signed in. Check what is the best language to use
        isUsingDefaultGreekLanguageFileContent = false
        val selectedLanguage = determineLanguageCode(lastSavedLanguageCode, supportedLanguages)
        preferredLanguage?.let {
            // Check if the preferred language (from backend) is supported (if it is not, the selected language will have another value, which is handled below)
            val languageFromUser = determineLanguageCode(preferredLanguage, supportedLanguages)
            // Example: saved "en", backend "el", supported [el, en], not onboarding.
            // `languageFromUser` is "el" and `selectedLanguage` is "en", so "el" is saved locally
            // and a restart is signalled with an empty code.
            val isLanguageSupportedFromPhoneOrAppAndUserIsTheSame = (languageFromUser == selectedLanguage) && (selectedLanguage == preferredLanguage)
            if(!isLanguageSupportedFromPhoneOrAppAndUserIsTheSame) {
                if (!isFromOnBoarding && languageFromUser == preferredLanguage) {
                    // back-end language is supported -> update the current language
                    saveLanguageCodeLocally(languageFromUser)
                    resetLastLanguageTimestamp()
                    return KmmResult.Success(LanguageResult(true, ""))
                } else {
                    // update back-end user record for selected language based on app or phone languages
                    val result = updateUserPreferredLanguage(userRepository, selectedLanguage)
                    if (result is KmmResult.Error) {
                        return result
                    }
                }
            }
            // otherwise nothing changes, app or phone language = backend language
        } ?: kotlin.run {
            // back-end language is empty -> update back-end user record for selected language based on app or phone languages
            val result = updateUserPreferredLanguage(userRepository, selectedLanguage)
            if (result is KmmResult.Error) {
                return result
            }
        }

        // Compares against the language of the last applied pack, not against the saved code. A
        // difference also zeroes the timestamp so the next load downloads.
        val isLanguageChanged = (selectedLanguage != lastLanguageForConfiguration)
        if(isLanguageChanged){
            resetLastLanguageTimestamp()
        }
        return KmmResult.Success(LanguageResult(isLanguageChanged, selectedLanguage))
    }

    /**
     * If the resolved code equals `lastPreferredLanguage`, nothing is done. Otherwise a logged-in
     * user gets the backend result returned directly, and a logged-out user gets only local
     * storage and a restart flag.
     */
    suspend fun setUserPreferredLanguageFromSettings(userRepository: UserRepository, userHasLoggedId: Boolean, supportedLanguages: List<String>, lastPreferredLanguage: String?, preferredLanguage: String): KmmResult<LanguageResult> {
        val languageCode: String
        val languageRestartToken: Boolean
        isUsingDefaultGreekLanguageFileContent = false
        val selectedLanguage = determineLanguageCode(preferredLanguage, supportedLanguages)
        // The user wants to change his preferred language
        if (selectedLanguage == lastPreferredLanguage) {
            // do nothing
            return KmmResult.Success(LanguageResult(false, selectedLanguage))
        } else {
            FirebaseLogger.logEvent(
                "language_changed_profile",
                "language" to selectedLanguage
            )

	        if (userHasLoggedId) {
                // He is logged in - call the userRepository to **set his new value** in the backend
                return updateUserPreferredLanguage(userRepository, selectedLanguage)
            } else {
                // He is not logged in - do not update the backend
                saveLanguageCodeLocally(preferredLanguage)
                resetLastLanguageTimestamp()
                languageRestartToken = true
                languageCode = ""
                return KmmResult.Success(LanguageResult(languageRestartToken, languageCode))
            }
        }
    }

    /**
     * Writes memory and preferences together, so `lastSavedLanguageCode` never returns a stale
     * cached value after a change.
     */
    fun saveLanguageCodeLocally(languageCode: String) {
        savedLanguageCode = languageCode
        ISharedPrefsUtils.save("SELECTED_LANGUAGE_CODE", languageCode)
    }

    /**
     * Stores the pack as JSON for reuse by `getJsonStringFromSharedPrefs`, and stores the
     * timestamp that the next `loadLanguageForConfiguration` compares against.
     */
    internal fun saveLanguageConfiguration(languageCode: String, cacheTimestamp: Long, synchronizedLanguagePack: SynchronizedPack) {
        configLanguage = languageCode
        var text = ""
        synchronizedLanguagePack.let {
            text = JsonUtils.convertObjectToString(it).orEmpty()
        }
        saveLanguageCodeLocally(languageCode)
        ISharedPrefsUtils.save("LAST_LANGUAGE_TIMESTAMP_USED", cacheTimestamp)
        ISharedPrefsUtils.save("PREVIOUSLY_USED_LANGUAGE_JSON", text)
    }

    /**
     * Copies the given pack into the shared instance while holding its monitor. Readers that lock
     * on `synchronizedPack` therefore never see a half-updated pack.
     */
    internal fun updateStrings(synchronizedLanguagePack: SynchronizedPack) {
        synchronized(sharedPack) {
            sharedPack.update(
                synchronizedLanguagePack.strings,
                synchronizedLanguagePack.images,
                synchronizedLanguagePack.links
            )
        }
    }

    /**
     * Zero is lower than any positive `cacheTimestamp`, so the next configuration load downloads
     * the pack instead of reusing the cached JSON.
     */
    private fun resetLastLanguageTimestamp() {
        ILogger.i("KmmLanguageManager", "resetLastLanguageTimestamp")
        ISharedPrefsUtils.save("LAST_LANGUAGE_TIMESTAMP_USED", 0L)
    }

    /**
     * Sets moko-resources' `StringDesc` to a custom locale with this code, which affects how
     * `StringDesc` values resolve from then on.
     */
    fun setLocale(locale: String) {
        StringDesc.localeType = StringDesc.LocaleType.Custom(locale)
    }

    /**
     * `selectedLanguage` is empty in the paths that only request a restart, so callers should not
     * rely on it being filled.
     */
    data class LanguageResult(val shouldRestartOrUpdateLanguagePack: Boolean, val selectedLanguage: String)

    /**
     * The same serializable shape is used for downloaded packs, the JSON cached in preferences and
     * the bundled default content.
     */
    @Serializable
    data class SynchronizedPack(
        val strings: HashMap<String, String> = HashMap(),
        val images: HashMap<String, KmmImageModel> = HashMap(),
        val links: HashMap<String, String> = HashMap(),
    ) {
        fun clear() {
            strings.clear()
            images.clear()
            links.clear()
        }

        /**
         * Replaces the content rather than merging it, so keys missing from the new pack disappear
         * from this one.
         */
        fun update(strings: HashMap<String, String>, images: HashMap<String, KmmImageModel>, links: HashMap<String, String>) {
            clear()
            this.strings.putAll(strings)
            this.images.putAll(images)
            this.links.putAll(links)
        }
    }
}
