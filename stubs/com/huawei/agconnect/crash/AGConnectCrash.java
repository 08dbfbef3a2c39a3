// Stand-in for com.huawei.agconnect:agconnect-crash (AppGallery crash reporting, not served): keeps
// the collection switch and custom keys; no report is sent.
package com.huawei.agconnect.crash;

import java.util.HashMap;
import java.util.Map;

public final class AGConnectCrash {

    private static final AGConnectCrash INSTANCE = new AGConnectCrash();

    private final Map<String, Object> customKeys = new HashMap<>();
    private boolean crashCollectionEnabled = true;

    private AGConnectCrash() {
    }

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public synchronized void enableCrashCollection(boolean enable) {
        crashCollectionEnabled = enable;
    }

    /**
     * Keys are only kept in memory here; the real SDK attaches them to its crash reports.
     */
    public synchronized void setCustomKey(String key, long value) {
        customKeys.put(key, value);
    }
}
