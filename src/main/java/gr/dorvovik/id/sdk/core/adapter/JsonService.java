/*
 * Keeps one default Gson per JsonService, so toObject and toJson share its settings when turning
 * JSON into typed objects and back.
 */
package gr.dorvovik.id.sdk.core.adapter;

import com.google.gson.Gson;

/**
 * JSON (de)serialisation shared by the SDK (configuration asset, stored objects).
 */
public class JsonService {

    private final Gson gson = new Gson();

    public <T> T toObject(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
