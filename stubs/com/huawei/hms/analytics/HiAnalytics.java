// Stand-in for com.huawei.hms:hianalytics (HMS Analytics Kit, not served): hands out the analytics
// instance.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {

    private static HiAnalyticsInstance instance;

    private HiAnalytics() {
    }

    /**
     * The context is ignored here; the real kit sets itself up with it.
     */
    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalyticsInstance();
        }
        return instance;
    }
}
