package gr.dorvovik.id.sdk.core.util

import com.google.gson.Gson

class JWTDecodeUtils {
    companion object{
        // Parses the given JSON string into an instance of the given class
        @JvmStatic
        fun <JSONOBjectType> getJSONObject(jwt: String?, jsonObjectClass: Class<JSONOBjectType>): JSONOBjectType {
            val gson = Gson()
            return gson.fromJson(jwt, jsonObjectClass)
        }
    }
}
