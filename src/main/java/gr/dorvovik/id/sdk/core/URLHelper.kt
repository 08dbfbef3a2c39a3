/*
 * Builds each SDK endpoint as a root plus a fixed path, taking the override root when one is set
 * and the environment's host otherwise. Nothing is cached, so a changed override applies from the
 * next get…Url call on, while URLs already returned keep their old root.
 */
package gr.dorvovik.id.sdk.core

/**
 * The SDK's backend addresses for an environment name of the configuration ("PROD", "UAT",
 * "DEV"; anything else counts as production), used for each URL the configuration leaves unset.
 *
 * A base-URL override points all of them at another host: the system property
 * `dorvovik.id.baseUrl`, or [baseUrlOverride] set by the host app before the SDK is first used.
 * The other URLs are then paths under that base.
 */
object URLHelper {

    const val BASE_URL_PROPERTY = "dorvovik.id.baseUrl"

    @JvmStatic
    var baseUrlOverride: String? = null

    /**
     * baseUrlOverride wins over the system property, and an empty string counts as unset. A
     * missing trailing slash is added, so "x" becomes "x/" and getVerifyUrl then returns
     * "x/id/verify".
     */
    private fun override(): String? {
        val value = baseUrlOverride ?: System.getProperty(BASE_URL_PROPERTY)
        if (value.isNullOrEmpty()) {
            return null
        }
        return if (value.endsWith("/")) value else "$value/"
    }

    /**
     * Matching ignores case, so "uat" picks the UAT host; null and any unknown name fall through
     * to production.
     */
    private fun host(environment: String?): String = when (environment?.uppercase()) {
        "UAT" -> "https://id-uat.example/"
        "DEV" -> "https://id-dev.example/"
        else -> "https://id.example/"
    }

    private fun url(environment: String?, path: String): String = (override() ?: host(environment)) + path

    fun getBaseUrl(environment: String?): String = url(environment, "")

    fun getSSEUrl(environment: String?): String = url(environment, "id/events")

    fun getWelcomeUrl(environment: String?): String = url(environment, "id/welcome")

    fun getSDPUrl(environment: String?): String = url(environment, "id/sdp")

    fun getVerifyUrl(environment: String?): String = url(environment, "id/verify")

    fun getRegistrationTokenUrl(environment: String?): String = url(environment, "id/push-token")

    fun getLinkInstallationUrl(environment: String?): String = url(environment, "id/link-installation")

    fun getConsentUrl(environment: String?): String = url(environment, "configuration/legal/privacyNotice.html")

    /**
     * A fixed header name that depends on neither the environment nor the override.
     */
    fun getIdentityHeader(): String = "X-Identity-Endpoint"
}
