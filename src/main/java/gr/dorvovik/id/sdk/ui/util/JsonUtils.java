/*
 * Converts objects to and from JSON text with one shared Gson instance. Both conversions pass null
 * straight through, so a missing value stays null and never reaches Gson.
 */
package gr.dorvovik.id.sdk.ui.util;

import com.google.gson.Gson;

/**
 * JSON conversion of SDK objects (screen arguments, stored responses).
 */
public class JsonUtils {

    /**
     * A Gson instance can be shared across threads, so one serves every call.
     */
    private static final Gson json = new Gson();

    private JsonUtils() {
    }

    public static Gson getJson() {
        return json;
    }

    public static String convertJsonObjectToString(Object object) {
        if (object == null) {
            return null;
        }
        return json.toJson(object);
    }

    public static <T> T convertToDesiredObject(String value, Class<T> type) {
        if (value == null) {
            return null;
        }
        return json.fromJson(value, type);
    }
}
