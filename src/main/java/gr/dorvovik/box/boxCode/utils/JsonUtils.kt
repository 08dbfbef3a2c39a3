/*
 * Keeps one Gson instance that both conversions reuse: objects go out as JSON text and come back
 * as instances of a class chosen at run time.
 */
package gr.dorvovik.box.boxCode.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Gson conversions of objects to and from JSON text, for storing them in preferences and reading
 * bundled responses.
 */
object JsonUtils {

    private val gson = Gson()

    /**
     * A null value is written as the text null, not as an empty string.
     */
    fun convertJsonObjectToString(value: Any?): String = gson.toJson(value)

    /**
     * Reads [json] as an object of [objectType]; an empty, null or malformed text gives null, which
     * the callers replace with their defaults.
     */
    fun convertToDesiredObject(json: String?, objectType: Class<*>): Any? =
        try { gson.fromJson(json, objectType) } catch (e: JsonSyntaxException) { null }
}
