/*
 * Checks how the language manager picks a string pack at start-up and when the user changes
 * language in settings. Before each test, KmmCommunication.init installs an in-memory map as
 * preferences, where the manager keeps the stored pack JSON, its timestamp and the language code.
 * The last code is also exposed on the companion, shared by every instance. The configuration
 * offers English with cache timestamp 5, and each test stores timestamp 5 so that the
 * configuration is not newer.
 */
package gr.valdato.kmmsharedmodule.logic.language

import gr.valdato.kmmsharedmodule.base.Environment
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.interfaces.ISharedPrefsCommunication
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KmmLanguageManagerTest {

    /** The app's stored preferences, kept in a map. */
    private class MapPrefs : ISharedPrefsCommunication {
        /**
         * Holds values of any type. Each load returns the default when the key is missing or holds
         * a value of another type.
         */
        val values = HashMap<String, Any>()
        override fun save(name: String, value: String) { values[name] = value }
        override fun save(name: String, value: Int) { values[name] = value }
        override fun save(name: String, value: Long) { values[name] = value }
        override fun save(name: String, value: Boolean) { values[name] = value }
        override fun saveSecure(name: String, value: String) { values[name] = value }
        override fun load(name: String, defaultValue: String) = values[name] as? String ?: defaultValue
        override fun load(name: String, defaultValue: Int) = values[name] as? Int ?: defaultValue
        override fun load(name: String, defaultValue: Long) = values[name] as? Long ?: defaultValue
        override fun load(name: String, defaultValue: Boolean) = values[name] as? Boolean ?: defaultValue
        override fun loadSecure(name: String) = values[name] as? String ?: ""
        override fun remove(name: String) { values.remove(name) }
    }

    private val prefs = MapPrefs()
    /**
     * The timestamp 5 equals the one every test stores, so this configuration never counts as
     * newer than the stored pack.
     */
    private val english = KmmConfigurationModel.Language(fileUrl = "", languageCode = "en", cacheTimestamp = 5L)

    @Before
    fun setUp() {
        KmmCommunication.init(
            Environment("http://localhost/", "http://localhost/", "http://localhost/config", false, "test", "false", "1", "1.0.0", null, "test"),
            communicationInstance = null,
            sharedPrefsCommunication = prefs
        )
    }

    @After
    fun tearDown() {
        // Re-initialises communication after each test without passing this map as preferences.
        KmmCommunication.init(KmmCommunication.environment, communicationInstance = null)
    }

    @Test
    fun withNoUsablePackTheBundledGreekPackIsLoadedAndSaved() = runBlocking {
        // No pack JSON is stored, so even with matching timestamps there is no usable pack. The
        // JSON passed as the third argument is then loaded as the bundled Greek pack.
        prefs.save("LAST_LANGUAGE_TIMESTAMP_USED", 5L)
        KmmLanguageManager().loadLanguageForConfiguration("en", listOf(english), """{"strings":{"hello":"Γεια σου {name}"}}""")

        assertEquals("el", KmmLanguageManager.lastSavedLanguageCode)
        // Placeholders in the string are replaced by the given pairs.
        assertEquals("Γεια σου Άννα", KmmStringsManager.getStringWithVariables("hello", "{name}" to "Άννα"))
        // An unknown key comes back as the key itself.
        assertEquals("missing_key", getStringRes("missing_key"))
        // the bundled pack is stored with timestamp 0, so the next start downloads again
        assertEquals(0L, prefs.load("LAST_LANGUAGE_TIMESTAMP_USED", -1L))
    }

    @Test
    fun aLanguagePickedInSettingsIsKeptAfterTheBundledGreekPackWasLoaded() = runBlocking {
        prefs.save("LAST_LANGUAGE_TIMESTAMP_USED", 5L)
        // Even an empty JSON object as the bundled pack switches the code to Greek.
        KmmLanguageManager().loadLanguageForConfiguration("en", listOf(english), "{}")
        assertEquals("el", KmmLanguageManager.lastSavedLanguageCode)

        // a signed-out user picks English in settings: it is saved and the app restarts
        val result = KmmLanguageManager().setUserPreferredLanguageFromSettings(UserRepository(), false, listOf("el", "en"), "el", "en")
        // The picked code replaces the Greek one that the bundled pack had set.
        assertEquals(KmmLanguageManager.LanguageResult(true, ""), (result as KmmResult.Success).data)
        assertEquals("en", KmmLanguageManager.lastSavedLanguageCode)
    }

    @Test
    fun theStoredPackIsReusedWhileTheConfigurationIsNotNewer() = runBlocking {
        prefs.save("LAST_LANGUAGE_TIMESTAMP_USED", 5L)
        // A stored pack, whose timestamp equals the configuration's 5, is reused without a
        // download.
        prefs.save("PREVIOUSLY_USED_LANGUAGE_JSON", """{"strings":{"hello":"Hello"}}""")
        KmmLanguageManager().loadLanguageForConfiguration("en", listOf(english), "{}")

        assertEquals("en", KmmLanguageManager.lastSavedLanguageCode)
        assertEquals("Hello", KmmStringsManager.getString("hello"))
        // The timestamp stays at 5, unlike the 0 written when the bundled pack is used.
        assertEquals(5L, prefs.load("LAST_LANGUAGE_TIMESTAMP_USED", -1L))
    }
}
