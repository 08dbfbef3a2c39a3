/*
 * Chooses the app's display language, loads that language's pack of strings, images and links, and
 * syncs the choice with the user's backend preference. The language code, cache timestamp and pack
 * JSON are kept in shared preferences. A pack is fetched again only when the config's
 * cacheTimestamp is greater than the stored one, so every path that changes the language resets
 * that timestamp to 0. The loaded pack is copied into the shared companion synchronizedPack, and
 * StringDesc's locale is set to the chosen code. Each suspend entry point has a callback twin that
 * runs it on backgroundDispatcher and turns an error into null.
 */
package gr.valdato.kmmsharedmodule.base.logic.language

import dev.icerock.moko.resources.desc.StringDesc
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.base.communication.repositories.ConfigRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.UserRepository
import gr.valdato.kmmsharedmodule.base.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.ILogger
import gr.valdato.kmmsharedmodule.base.utils.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.base.utils.JsonUtils
import gr.valdato.kmmsharedmodule.base.utils.LanguageUtils
import gr.valdato.kmmsharedmodule.base.utils.orTrue
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Instances keep no state of their own apart from the injected repository: all language state sits
 * in the companion, so every instance reads and writes the same values.
 */
class KmmLanguageManager : KoinComponent {
    private val configRepository by inject<ConfigRepository>()

    /**
     * Serialized to JSON under PREVIOUSLY_USED_LANGUAGE_JSON and read back from it, and also
     * decoded from the bundled default file, so its field names must match those JSON keys.
     */
    @Serializable
    data class SynchronizedPack(
        var strings: HashMap<String, String> = hashMapOf(),
        var images: HashMap<String, KmmImageModel> = hashMapOf(),
        var links: HashMap<String, String> = hashMapOf(),
    ) {
        fun clear() {
            strings.clear()
            images.clear()
            links.clear()
        }

        // Replaces the contents rather than the map references, so anyone holding this pack sees
        // the new data. The arguments must be maps other than this pack's own, because clear()
        // runs first and would empty them before they are copied.
        fun update(
            strings: HashMap<String, String> = hashMapOf(),
            images: HashMap<String, KmmImageModel> = hashMapOf(),
            links: HashMap<String, String> = hashMapOf(),
        ) {
            clear()
            this.strings.putAll(strings)
            this.images.putAll(images)
            this.links.putAll(links)
        }
    }

    /**
     * Paths that only save the language locally return an empty selectedLanguage. The flag tells
     * the caller the language file has to be reloaded.
     */
    data class LanguageResult(
        val shouldRestartOrUpdateLanguagePack: Boolean,
        val selectedLanguage: String,
    )

    companion object {
        const val DEFAULT_LANGUAGE = "el"
        /**
         * Set when loading fell back to the bundled default pack, and cleared at the start of each
         * load or preference call. While it is set, determineLanguageCode returns DEFAULT_LANGUAGE
         * whatever the input.
         */
        private var isUsingDefaultGreekLanguageFileContent = false
        /**
         * Only switches the lastLanguageForConfiguration getter to mockLanguageForConfiguration;
         * the setter still writes the real value.
         */
        private var mock = false // true -> mockLanguage, false -> real values

        /**
         * Process-wide pack filled by updateStrings, which writes it while holding this object's
         * monitor.
         */
        val synchronizedPack = SynchronizedPack()


        private var lastSavedLanguageCodeValue: String = ""
        var lastSavedLanguageCode: String
            get() {
                // The empty string means nothing is cached yet, so preferences are read again on
                // each get until a non-empty code is found.
                if (lastSavedLanguageCodeValue.isEmpty()) {
                    lastSavedLanguageCodeValue =
                        ISharedPrefsUtils.load<String>("SELECTED_LANGUAGE_CODE", "")
                    ILogger.d("KmmLanguageManager", "getLastSavedLanguageCode from SharedPrefs: $lastSavedLanguageCodeValue")
                }
                // If both memory and preferences are empty, a first launch (or a null interface,
                // which orTrue treats as true) returns the app language without storing it.
                // Otherwise DEFAULT_LANGUAGE is written to preferences but not to the cached
                // field, so the next get reads it back from preferences.
                return lastSavedLanguageCodeValue.ifEmpty {
                    // If there is not valid language code, use default by checking if it is first run
                    if (KmmCommunication.`interface`?.isFirstLaunch.orTrue()) {
                        return@ifEmpty LanguageUtils().getAppLanguage()
                    }
                    ISharedPrefsUtils.save("SELECTED_LANGUAGE_CODE", DEFAULT_LANGUAGE)
                    return@ifEmpty DEFAULT_LANGUAGE
                }
            }
            private set(value) {
                lastSavedLanguageCodeValue = value
            }
        private var lastLanguageForConfigurationValue: String = DEFAULT_LANGUAGE
        /**
         * Holds the code of the pack last applied by saveLanguageConfiguration.
         * setUserPreferredLanguageAfterLogin compares against it to decide whether a reload is
         * needed.
         */
        var lastLanguageForConfiguration: String
            get() = if (mock) mockLanguageForConfiguration else lastLanguageForConfigurationValue
            set(value) {
                lastLanguageForConfigurationValue = value
            }

        private var mockLanguageForConfiguration: String = DEFAULT_LANGUAGE

        fun getLanguagePickerLanguage(languages: List<KmmConfigurationModel.Language>): KmmConfigurationModel.Language? {
            if (languages.size < 2) {
                // If there are less than 2 languages there is no reason to switch the language
                return null
                }
                // Returns the first entry whose code differs from the saved one. For example, with
                // [el, en] and saved el it returns en; with three languages and saved en it
                // returns the first of the other two.
                return languages.find { it.languageCode != lastSavedLanguageCode }
            }
    }

    /**
     * Writing 0 makes the next loadLanguageForConfiguration fetch the remote pack whenever the
     * config's cacheTimestamp is positive.
     */
    private fun resetLastLanguageTimestamp() {
        ILogger.i("KmmLanguageManager", "resetLastLanguageTimestamp")
        ISharedPrefsUtils.save("LAST_LANGUAGE_TIMESTAMP_USED", 0L)
    }

    /**
     * Sends the preference to the backend, making at most three attempts (retries 1, 2 and 3). On
     * success it stores the code locally and resets the timestamp, so the next configuration load
     * refetches the pack.
     */
    private suspend fun updateUserPreferredLanguage(
        userRepository: UserRepository,
        preferredLanguage: String,
        retries: Int = 1,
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
                return KmmResult.Success(LanguageResult(true, ""))
            }

            is KmmResult.Error -> {
                ILogger.e("KmmLanguageManager", "updateUserPreferredLanguage Error on attempt $retries")
                FirebaseLogger.logEvent("fetch_language_error")
                // Retries at once with no delay. The error is logged once per failed attempt
                // before the limit is reached.
                return updateUserPreferredLanguage(userRepository, preferredLanguage, retries + 1)
            }
        }

    }

    // Check for max supported language that can be determined
    internal fun determineLanguageCode(
        preferredLanguage: String?,
        supportedLanguageNames: List<String>,
    ): String {
        // If default Greek content is used, ignore the rest
        if (isUsingDefaultGreekLanguageFileContent) {
            return DEFAULT_LANGUAGE
        }
        // First try to get the one the user is currently using
        var newLangCode: String? =
            LanguageUtils().getAppLanguage().takeIf { it in supportedLanguageNames }
        // If not check system language
        if (newLangCode == null) {
            // Without a supported app or system language, DEFAULT_LANGUAGE is chosen. For example,
            // with supported [el, en], app language de and system language en, the result is en;
            // if preferredLanguage is el, the next step overrides it to el.
            newLangCode =
                LanguageUtils().getSystemLanguage()
                    .takeIf { it in supportedLanguageNames }
                    ?: DEFAULT_LANGUAGE
        }
        // A supported preferred language takes precedence
        newLangCode =
            preferredLanguage?.takeIf { it in supportedLanguageNames }
                ?: newLangCode
        // Whenever the flag is unset and preferredLanguage is supported, the result equals
        // preferredLanguage exactly. Callers rely on this to tell whether a preference is
        // supported.
        return newLangCode
    }

    /**
     * Makes at most four attempts (retries 1 to 4) and returns null once they are used up. A null
     * URL is passed on to the repository unchanged.
     */
    internal suspend fun fetchRemoteLanguage(
        languageUrl: String?,
        retries: Int = 1,
    ): SynchronizedPack? {
        if (retries > 4) {
            ILogger.e("KmmLanguageManager", "fetchRemoteLanguage exceeded max retries")
            FirebaseLogger.logEvent("fetch_language_max_retries_error")
            return null
        }
        ILogger.e("KmmLanguageManager", "languageUrl $languageUrl")
        return when (val result = configRepository.getLanguagePack(languageUrl)) {
            is KmmResult.Success -> result.data
            is KmmResult.Error -> {
                ILogger.e("KmmLanguageManager", "fetchRemoteLanguage Error on attempt $retries")
                FirebaseLogger.logEvent("fetch_language_error")
                return fetchRemoteLanguage(languageUrl, retries + 1)
            }
        }
    }

    /**
     * Returns null when the stored value is null or cannot be decoded, because the !! and decoding
     * exceptions are both caught. The caller then falls back to the bundled default pack.
     */
    @OptIn(ExperimentalSerializationApi::class)
    internal fun getJsonStringFromSharedPrefs(): SynchronizedPack? {
        val storedSynchronizedLanguagePackJson =
            ISharedPrefsUtils.load<String?>(
                "PREVIOUSLY_USED_LANGUAGE_JSON",
                "",
            )
        return try {
            JsonUtils.json.decodeFromString<SynchronizedPack?>(
                storedSynchronizedLanguagePackJson!!,
            )
        } catch (e: Exception) {
            println(e)
            null
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    internal fun loadDefaultLanguage(defaultLanguageFileContent: String?): SynchronizedPack {
        // Extract the strings from the JSON file into the SynchronizedPack
        val defaultLanguagePack: SynchronizedPack? = try {
            JsonUtils.json.decodeFromString<SynchronizedPack?>(defaultLanguageFileContent!!)
        } catch (e: Exception) {
            println(e)
            null
        }
        // A missing or malformed default file gives an empty pack rather than null, so
        // loadLanguageForConfiguration always ends with a pack to apply.
        return defaultLanguagePack ?: SynchronizedPack()

    }

    /**
     * Resolves the language code, then either reuses the pack cached in preferences or fetches it
     * remotely, falling back to the bundled default pack. It then persists the result, sets the
     * locale and publishes the strings, in that order.
     */
    suspend fun loadLanguageForConfiguration(
        preferredLanguage: String?,
        supportedLanguages: List<KmmConfigurationModel.Language>,
        defaultLanguageFileContent: String,
    ) {
        isUsingDefaultGreekLanguageFileContent = false
        val supportedLanguageNames = supportedLanguages.map { it.languageCode }
        // When the resolved code differs from the preferred one (for example, preferred fr is
        // unsupported and en is chosen), the cached pack may belong to another language, so the
        // timestamp is reset to force a fetch.
        var newLangCode = determineLanguageCode(preferredLanguage, supportedLanguageNames)
        if (newLangCode != preferredLanguage) {
            // User has changed default language -> Reset timestamp as the language file needs to reload!
            resetLastLanguageTimestamp()
        }
        val lastTimestampUsed: Long = ISharedPrefsUtils.load("LAST_LANGUAGE_TIMESTAMP_USED", 0L)
        val selectedLanguage = supportedLanguages.firstOrNull { it.languageCode == newLangCode }
        val url = selectedLanguage?.fileUrl.orEmpty()
        // A language missing from the list gives an empty URL and timestamp 0. Since 0 is never
        // greater than the stored value, the cached JSON is used in that case.
        var cacheTimestampFromConfig = selectedLanguage?.cacheTimestamp ?: 0L
        // Example: config timestamp 5 and stored 5 reuses the cached JSON; config 6 and stored 5
        // fetches the pack again.
        var newLangResources =
            if (cacheTimestampFromConfig <= lastTimestampUsed) {
                ILogger.d("KmmLanguageManager", "getJsonStringFromSharedPrefs() | cacheTimestamp: $cacheTimestampFromConfig, lastTimestampUsed: $lastTimestampUsed")
                // If its the same language loads back the stored translation values
                getJsonStringFromSharedPrefs()
            } else {
                // if its a new language or new timestamp gets the values from backend
                ILogger.d("KmmLanguageManager", "fetchRemoteLanguage() | cacheTimestamp: $cacheTimestampFromConfig, lastTimestampUsed: $lastTimestampUsed")
                fetchRemoteLanguage(url)
            }

        // Falls back to the bundled default language if nothing could be loaded
        newLangResources = newLangResources ?: run {
            // The default pack replaces the resolved code with DEFAULT_LANGUAGE, and setting the
            // flag pins later calls in this load cycle to it.
            newLangCode = DEFAULT_LANGUAGE
            isUsingDefaultGreekLanguageFileContent = true
            loadDefaultLanguage(defaultLanguageFileContent)
                .also {
                    ILogger.i("KmmLanguageManager", "Loads Default Language json: $newLangCode")
                    // Saving timestamp 0 with the default pack means the next load with a positive
                    // config timestamp tries the remote pack again instead of keeping the default.
                    cacheTimestampFromConfig = 0L
                }
        }

        saveLanguageConfiguration(
            newLangCode,
            cacheTimestampFromConfig,
            newLangResources,
        )
        setLocale(newLangCode)
        updateStrings(newLangResources)
    }

    /**
     * Starts a new MainScope on each call and never cancels it. The callback runs on
     * backgroundDispatcher after loading finishes, whether it succeeded or fell back.
     */
    fun loadLanguageForConfigurationCallback(
        preferredLanguage: String?,
        supportedLanguages: List<KmmConfigurationModel.Language>,
        defaultLanguageFileContent: String,
        kmmResultCallBack: () -> Unit
    ) {
        MainScope().launch(backgroundDispatcher) {
            loadLanguageForConfiguration(preferredLanguage, supportedLanguages, defaultLanguageFileContent)
            kmmResultCallBack()
        }
    }

    /**
     * Used for an explicit user pick. It always fetches and never reads the cached JSON, and on
     * failure it returns Error before anything is saved, so the current language and pack stay as
     * they are.
     */
    suspend fun loadSpecificLanguageConfiguration(selectedLanguage: KmmConfigurationModel.Language): KmmResult<Unit> {
        val newLangCode = selectedLanguage.languageCode
        val newLangResources = fetchRemoteLanguage(selectedLanguage.fileUrl)?.also {
            FirebaseLogger.logEvent("click_language_change_onboarding", Pair("language", selectedLanguage.languageCode))
        } ?: run {
            // Error already sent in fetchRemoteLanguage
            FirebaseLogger.logEvent("click_language_change_onboarding_error", Pair("language", selectedLanguage.languageCode))
            return KmmResult.Error()
        }

        // Saving the config's timestamp lets a later loadLanguageForConfiguration reuse this
        // freshly fetched pack from preferences instead of fetching it again.
        val cacheTimestampFromConfig = selectedLanguage.cacheTimestamp
        ILogger.d("KmmLanguageManager", "loadSpecificLanguageConfiguration, selectedLanguage.cacheTimestamp: ${selectedLanguage.cacheTimestamp}")
        saveLanguageConfiguration(
            newLangCode,
            cacheTimestampFromConfig,
            newLangResources,
        )
        setLocale(newLangCode)
        updateStrings(newLangResources)
        return KmmResult.Success(Unit)
    }

    fun loadSpecificLanguageConfigurationCallback(
        selectedLanguage: KmmConfigurationModel.Language,
        kmmResultCallBack: (Unit?) -> Unit
    ) {
        MainScope().launch(backgroundDispatcher) {
            val result = loadSpecificLanguageConfiguration(selectedLanguage)
            // Success gives Unit and Error gives null, so the caller only has to test for null.
            kmmResultCallBack(
                when (result) {
                    is KmmResult.Success -> result.data
                    is KmmResult.Error -> null
                }
            )
        }
    }

    /**
     * Updates the in-memory cache and preferences together, so the lastSavedLanguageCode getter
     * returns this code without reading preferences again.
     */
    fun saveLanguageCodeLocally(languageCode: String) {
        lastSavedLanguageCode = languageCode
        ISharedPrefsUtils.save("SELECTED_LANGUAGE_CODE", languageCode)
    }

    /**
     * The code, the timestamp and the JSON are saved as one group, so a later cache check compares
     * against the timestamp of the pack actually stored. If encoding fails, the code and timestamp
     * are still saved, but the JSON is replaced with an unreadable value, which makes
     * getJsonStringFromSharedPrefs return null.
     */
    @OptIn(ExperimentalSerializationApi::class)
    internal fun saveLanguageConfiguration(
        languageCode: String,
        cacheTimestamp: Long,
        synchronizedLanguagePack: SynchronizedPack,
    ) {
        lastLanguageForConfiguration = languageCode
        val synchronizedLanguagePackJson =
            try {
                JsonUtils.json.encodeToString<SynchronizedPack?>(
                    synchronizedLanguagePack,
                )
            } catch (e: Exception) {
                println(e)
                null
            } ?: ""
        saveLanguageCodeLocally(languageCode)
        ISharedPrefsUtils.save("LAST_LANGUAGE_TIMESTAMP_USED", cacheTimestamp)
        ISharedPrefsUtils.save("PREVIOUSLY_USED_LANGUAGE_JSON", synchronizedLanguagePackJson)
    }

    /**
     * Sets a global on StringDesc, so every later StringDesc resolution uses this locale.
     */
    fun setLocale(locale: String) {
        StringDesc.localeType = StringDesc.LocaleType.Custom(locale)
    }

    fun setMock(isMockOn: Boolean) {
        mock = isMockOn
    }

    fun setMockLanguageForConfiguration(mockConfigLanguage: String) {
        mockLanguageForConfiguration = mockConfigLanguage
    }

    /**
     * Reconciles the locally saved language with the backend's preferred language after login.
     * Either the backend value is adopted locally or the local value is pushed to the backend. The
     * result says whether the language pack needs reloading.
     */
    suspend fun setUserPreferredLanguageAfterLogin(
        userRepository: UserRepository,
        supportedLanguages: List<String>,
        preferredLanguage: String?,
        isFromOnBoarding: Boolean,
    ): KmmResult<LanguageResult> {
        isUsingDefaultGreekLanguageFileContent = false
        // The local choice is resolved against the supported list, so an unsupported saved code
        // falls back to the app, system or default language.
        val localPreferredLanguage = determineLanguageCode(lastSavedLanguageCode, supportedLanguages)
        if (preferredLanguage != null) {
            val userPreferredLanguage = determineLanguageCode(preferredLanguage, supportedLanguages)
            // This branch runs if the server's preference differs from the local choice, or if it
            // is unsupported (the resolved value then differs from the raw value).
            if (userPreferredLanguage != localPreferredLanguage || userPreferredLanguage != preferredLanguage) {
                // Example with supported [el, en]: saved en and server el. Outside onboarding, el
                // is adopted locally and (true, "") is returned. During onboarding, the local en
                // is sent to the backend instead. An unsupported server value always leads to
                // sending the local choice.
                if (!isFromOnBoarding && userPreferredLanguage == preferredLanguage) {
                    // If the user preferred language is supported, change the saved preferred language locally
                    saveLanguageCodeLocally(userPreferredLanguage)
                    resetLastLanguageTimestamp()
                    return KmmResult.Success(LanguageResult(true, ""))
                } else {
                    // Else update preferred language in the backend
                    when (val determinedPreferredLanguage =
                        updateUserPreferredLanguage(userRepository, localPreferredLanguage)) {
                        is KmmResult.Success -> Unit
                        is KmmResult.Error -> return determinedPreferredLanguage
                    }
                }
            }
            // Else preferred languages match, do nothing
        } else {
            // The backend has no preference, so the local choice is sent to it. A failure after
            // the retries is returned to the caller unchanged.
            when (val determinedPreferredLanguage =
                updateUserPreferredLanguage(userRepository, localPreferredLanguage)) {
                is KmmResult.Success -> Unit
                is KmmResult.Error -> return determinedPreferredLanguage
            }
        }
        // Example: local en while the last applied pack was el gives true and resets the
        // timestamp, so the next configuration load fetches en. When the two are equal the result
        // is false with no reset.
        val hasDiffThanLastLanguageForConfig = localPreferredLanguage != lastLanguageForConfiguration
        if (hasDiffThanLastLanguageForConfig) {
            resetLastLanguageTimestamp()
        }
        return KmmResult.Success(LanguageResult(hasDiffThanLastLanguageForConfig, localPreferredLanguage))
    }

    fun setUserPreferredLanguageAfterLoginCallback(
        userRepository: UserRepository,
        supportedLanguages: List<String>,
        preferredLanguage: String?,
        isFromOnBoarding: Boolean,
        kmmResultCallBack: (LanguageResult?) -> Unit
    ) {
        MainScope().launch(backgroundDispatcher) {
            val result = setUserPreferredLanguageAfterLogin(
                userRepository,
                supportedLanguages,
                preferredLanguage,
                isFromOnBoarding
            )
            kmmResultCallBack(
                when (result) {
                    is KmmResult.Success -> result.data
                    is KmmResult.Error -> null
                }
            )
        }
    }

    /**
     * Returns (false, code) with no side effects when the resolved choice equals
     * lastPreferredLanguage. Otherwise it logs the change and then either updates the backend or,
     * when userHasLoggedId is false, saves the code locally and resets the timestamp.
     */
    suspend fun setUserPreferredLanguageFromSettings(
        userRepository: UserRepository,
        userHasLoggedId: Boolean,
        supportedLanguages: List<String>,
        lastPreferredLanguage: String,
        preferredLanguage: String,
    ): KmmResult<LanguageResult> {
        isUsingDefaultGreekLanguageFileContent = false
        // An unsupported pick resolves through the app, system or default fallbacks. That resolved
        // value is what gets compared, logged and sent to the backend.
        val localPreferredLanguage = determineLanguageCode(preferredLanguage, supportedLanguages)
        if (localPreferredLanguage == lastPreferredLanguage) {
            return KmmResult.Success(LanguageResult(false, localPreferredLanguage))
        }
        FirebaseLogger.logEvent("language_changed_profile", Pair("language", localPreferredLanguage))
        return if (userHasLoggedId) {
            updateUserPreferredLanguage(userRepository, localPreferredLanguage)
        } else {
            saveLanguageCodeLocally(preferredLanguage)
            resetLastLanguageTimestamp()
            KmmResult.Success(LanguageResult(true, ""))
        }
    }

    fun setUserPreferredLanguageFromSettingsCallback(
        userRepository: UserRepository,
        userHasLoggedId: Boolean,
        supportedLanguages: List<String>,
        lastPreferredLanguage: String,
        preferredLanguage: String,
        kmmResultCallBack: (LanguageResult?) -> Unit
    ) {
        MainScope().launch(backgroundDispatcher) {
            val result = setUserPreferredLanguageFromSettings(
                userRepository,
                userHasLoggedId,
                supportedLanguages,
                lastPreferredLanguage,
                preferredLanguage
            )
            kmmResultCallBack(
                when (result) {
                    is KmmResult.Success -> result.data
                    is KmmResult.Error -> null
                }
            )
        }
    }

    /**
     * Copies the maps into the shared pack while holding its monitor.
     */
    internal fun updateStrings(synchronizedLanguagePack: SynchronizedPack) {
        synchronized(synchronizedPack) {
            synchronizedPack.update(synchronizedLanguagePack.strings, synchronizedLanguagePack.images, synchronizedLanguagePack.links)
        }
    }
}
