/*
 * Shared JSON helpers that decode and encode reified types with one lenient Json instance, logging
 * failures and returning null instead of throwing.
 */
package gr.valdato.kmmsharedmodule.utils.base

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * JSON (de)serialization of the shared module's @Serializable models, with the same leniency as the API
 * client: unknown keys are skipped and absent ones take their defaults. Failures give null.
 */
object JsonUtils {
    /**
     * Unknown keys are skipped on decode. With explicitNulls off, null properties are omitted on
     * encode, and absent nullable keys decode as null.
     */
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /**
     * The json property already has a JVM getter named getJson, so this function needs another JVM
     * name to avoid a signature clash.
     */
    @JvmName("jsonInstance")
    fun getJson(): Json = json

    inline fun <reified T> convertStringToObject(jsonString: String?): T? {
        // Null and "" return null without parsing or logging.
        if (jsonString.isNullOrEmpty()) return null
        return try {
            json.decodeFromString<T>(jsonString)
        } catch (ex: Exception) {
            ILogger.e("JsonUtils", ex)
            null
        }
    }

    inline fun <reified T> convertObjectToString(value: T?): String? {
        return try {
            json.encodeToString(value)
        } catch (ex: Exception) {
            ILogger.e("JsonUtils", ex)
            null
        }
    }
}
