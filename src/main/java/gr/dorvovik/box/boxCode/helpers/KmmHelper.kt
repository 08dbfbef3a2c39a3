/*
 * Connects the shared KMM module to this Android app. init builds an Environment of backend URLs
 * and device and build details. It also registers callback objects through which the module reads
 * the access token, root status, first-launch state and database key, logs analytics and errors,
 * stores preferences and falls back to bundled configuration. The callback objects keep no state
 * of their own, and each getter reads the app singletons or preferences when it is accessed, so
 * the token and user ID follow later logins. Analytics and custom non-fatal events go through
 * runOnIOThread, while bad-response and mapping errors are logged on the caller's thread.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.logBadResponseExceptionKmm
import gr.dorvovik.box.boxCode.dataLayer.logMappingExceptionKmm
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.RandomStringUtil
import gr.dorvovik.box.boxCode.utils.SecurityUtils
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConfigurationResponse
import gr.valdato.kmmsharedmodule.base.Environment
import gr.valdato.kmmsharedmodule.base.IBackupCommunication
import gr.valdato.kmmsharedmodule.base.ILoggerCommunication
import gr.valdato.kmmsharedmodule.base.IKmmCommunication
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.interfaces.IFirebaseCommunication
import gr.valdato.kmmsharedmodule.base.interfaces.ISharedPrefsCommunication
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkReceived

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

object KmmHelper {

    private fun getIFirebaseCommunication() = object : IFirebaseCommunication {

        // Falls back to "Guest" when there is no user info or its guid is null.
        override val firebaseUserID: String get() = UserSingleton.sharedInstance.userInfo?.guid ?: "Guest"

        override val firebaseSessionID: String get() = Singleton.sharedInstance.firebaseSessionId.orEmptyString()

        override fun logEvent(name: String, parameters: List<Pair<String, Any?>>) {
            // Each parameter value is turned into a String with toString, so a null value arrives
            // as the text "null".
            runOnIOThread {
                FirebaseUtilities.logEventWithVarargs(name, parameters.map { Pair(it.first, it.second.toString()) })
            }
        }

        override fun logNonFatalCustomEvent(name: String, message: String) {
            runOnIOThread {
                DSQApplication.LogNonFatalCustomEvent(name, message, "", "")
            }
        }

        override fun logBadResponseException(url: String, status: Int) {
            logBadResponseExceptionKmm(url, status)
        }

        override fun logMappingException(url: String, exception: Throwable) {
            logMappingExceptionKmm(url, exception)
        }
    }

    private fun getISharedPrefsCommunication() = object : ISharedPrefsCommunication {

        override fun save(name: String, value: String) {

            // SharedPreferencesUtil takes the value first and the key second, the reverse of this
            // interface; the other save overloads follow the same order.
            SharedPreferencesUtil.saveSharedPreference(value, name)
        }

        override fun save(name: String, value: Int) {

            SharedPreferencesUtil.saveSharedPreference(value, name)
        }

        override fun save(name: String, value: Long) {

            SharedPreferencesUtil.saveSharedPreference(value, name)
        }

        override fun save(name: String, value: Boolean) {

            SharedPreferencesUtil.saveSharedPreference(value, name)
        }

        override fun saveSecure(name: String, value: String) {

            SharedPreferencesUtil.saveSecure(value, name)
        }

        // Treats a stored empty string like a missing one: both return defaultValue.
        override fun load(name: String, defaultValue: String): String =

            SharedPreferencesUtil.loadSharedPreference(name).orIfNullOrEmpty {

                defaultValue
            }

        override fun load(name: String, defaultValue: Int) = SharedPreferencesUtil.loadSharedPreference(name, defaultValue)

        override fun load(name: String, defaultValue: Long) = SharedPreferencesUtil.loadSharedPreference(name, defaultValue)

        override fun load(name: String, defaultValue: Boolean) = SharedPreferencesUtil.loadSharedPreference(name, defaultValue)

        // Turns a missing secure value into an empty string, so callers never see null.
        override fun loadSecure(name: String): String = SharedPreferencesUtil.loadSecure(name).orEmptyString()

        override fun remove(name: String) {

            SharedPreferencesUtil.removeSharedPreference(name)
        }
    }

    // Returns the stored database encryption key, creating and storing a new one if none exists
    private fun initRealmKey(): String {

        // Runs on every read of realmEncryptionKey. The first call finds nothing stored, so it
        // generates a 64-character key and saves it under "dbKey". Later calls load that same key,
        // so the database stays readable. Only the key length is logged.
        return SharedPreferencesUtil.loadSecure("dbKey").getOrEmpty().let {

            DSQApplication.LogLifeCircleEvent("DSQApplication - RealmKey From SharedPreferences", "length=${it.length}")

            it.ifEmpty {

                RandomStringUtil(64).nextString().also { newKey ->

                    SharedPreferencesUtil.saveSecure(newKey, "dbKey")

                    DSQApplication.LogLifeCircleEvent("DSQApplication - RealmKey From RandomString", "length=${newKey.length}")
                }
            }
        }
    }

    /**
     * Produces "Android/<version> (Model:<model>, Sdk:<version>)", with the Sdk slot also filled
     * from getAndroidVersion. The whole string is built before append, so if any SecurityUtils
     * call throws, nothing is appended and an empty string is returned.
     */
    fun getUserAgent(): String {

        val builder = StringBuilder()

        try {
            builder.append("Android/${SecurityUtils.getAndroidVersion()} (Model:${SecurityUtils.getDeviceModel()}, Sdk:${SecurityUtils.getAndroidVersion()})")

        } catch (e: Exception) {
            Timber.e(e)
        }

        return builder.toString()
    }

    /**
     * The Environment values are computed once, here. The callback objects below are evaluated on
     * each access by the shared module.
     */
    fun init() {

        // If the box.baseUrl system property is set, the backend URL and the orders URL both take
        // its value, and the configuration URL is built by appending the configuration path to it.
        // Otherwise each URL has its own default.
        KmmCommunication.init(

            Environment(

                backendUrl = System.getProperty("box.baseUrl", "https://consumer.delivery-service.example/"),

                backendOrdersUrl = System.getProperty("box.baseUrl", "https://ordering.delivery-service.example/"),

                configurationUrl = System.getProperty("box.baseUrl")?.let { it + "configuration/configurationV2.json" } ?: "https://config.delivery-service.example/configuration/configurationV2.json",

                releaseMode = true,

                appID = "box-android",

                isRooted = SecurityUtils.isDeviceRootedString(),

                buildNumber = SecurityUtils.getBuildVersion(),

                version = SecurityUtils.getVersionNumber(),

                buildFlavor = SecurityUtils.getKmmBuildFlavorEnumOrNull(),

                userAgent = KmmHelper.getUserAgent(),
            ),

            communicationInstance = object : IKmmCommunication {

                // Read on every access, so the module always gets the current user's token.
                override val accessToken: String
                    get() = UserSingleton.sharedInstance.getBoxToken()

                override val isRooted: String get() = SecurityUtils.isDeviceRootedString()

                // True only when launchCounter is exactly 1. A counter that was never stored
                // defaults to 0 and gives false, and so does 2 or more.
                override fun isFirstLaunch(): Boolean =
                    SharedPreferencesUtil.loadSharedPreference("launchCounter", 0) == 1

                override val realmEncryptionKey: String
                    get() = initRealmKey()

                // Posts a new event to the default EventBus, leaving the handling to any
                // subscribers.
                override fun postDeepLink() {

                    EventBus.getDefault().post(KmmDeepLinkReceived())
                }
            },

            firebaseCommunication = getIFirebaseCommunication(),

            loggerCommunication = object : ILoggerCommunication {

                // Timber applies the tag to this one log call only. Either desc or e may be null.
                override fun logError(tag: String, desc: String?, e: Exception?) {

                    Timber.tag(tag).e(e, desc)
                }

                override fun logInfo(tag: String, desc: String?, e: Exception?) {

                    Timber.tag(tag).i(e, desc)
                }

                override fun logDebug(tag: String, desc: String?, e: Exception?) {

                    Timber.tag(tag).d(e, desc)
                }
            },

            sharedPrefsCommunication = getISharedPrefsCommunication(),

            backupCommunication = object : IBackupCommunication {

                // Both backup values are loaded from Webservices again on each access, not cached
                // here.
                override val config: ApiConfigurationResponse?
                    get() = Webservices.loadDefaultConfiguration()

                override val defaultLanguageJson: String
                    get() = Webservices.loadDefaultLanguageConfiguration()
            }

        )
    }
}
