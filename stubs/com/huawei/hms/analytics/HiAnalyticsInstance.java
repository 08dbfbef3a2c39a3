// Stand-in for com.huawei.hms:hianalytics (HMS Analytics Kit, not served): accepts the settings;
// nothing is collected or sent.
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {

    private boolean analyticsEnabled = true;
    private String userId;

    HiAnalyticsInstance() {
    }

    public synchronized void setAnalyticsEnabled(boolean enabled) {
        analyticsEnabled = enabled;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }
}
