package gr.valdato.deviceauth.helpers

import com.google.gson.Gson

object JsonUtils {
    /** Converts any value into a data class **/
    fun convertToDesiredObject(json: String?, objectType: Class<*>): Any? {
        // Null input is short-circuited so Gson is never handed a null string.
        if (json == null) return null
        return Gson().fromJson(json, objectType)
    }

    /** Converts any json object back to json **/
    fun convertJsonObjectToString(value: Any?): String? { //value can be a nullable json object
        // Serialization failures become null, which matches the result for an absent value.
        return try {
            Gson().toJson(value)
        } catch (e: Exception) {
            null
        }
    }
}
