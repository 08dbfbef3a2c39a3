// Stand-in for com.huawei.hms:maps (HMS Map Kit, not served; the map draws nothing): keeps the
// app id and API key the map service would be opened with.
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {

    private static String appId;
    private static String apiKey;
    private static boolean initialized;

    private MapsInitializer() {
    }

    public static synchronized void setAppId(String id) {
        appId = id;
    }

    public static synchronized void setApiKey(String key) {
        apiKey = key;
    }

    public static synchronized void initialize(Context context) {
        // Ignores the context and only sets a flag, where Map Kit would prepare its map service.
        initialized = true;
    }
}
