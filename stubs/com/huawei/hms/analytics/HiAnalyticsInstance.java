// Stand-in for com.huawei.hms:hianalytics (HMS Analytics Kit, not served): accepts the settings;
// nothing is collected or sent.
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {

    private boolean analyticsEnabled = true;
    private String userId;
    private final java.util.Map<String, String> userProfile = new java.util.HashMap<>();

    HiAnalyticsInstance() {
    }

    /**
     * Only stored here; the real kit stops or resumes collecting with this switch.
     */
    public synchronized void setAnalyticsEnabled(boolean enabled) {
        analyticsEnabled = enabled;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProfile(String name, String value) {
        userProfile.put(name, value);
    }

    /** Accepts an event; nothing is sent. */
    public synchronized void onEvent(String eventId, android.os.Bundle params) {
    }
}
