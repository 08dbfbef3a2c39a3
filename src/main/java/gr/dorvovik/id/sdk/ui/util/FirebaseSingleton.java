/*
 * Holds one shared analytics context for the process: the response uuid, two flow flags and an
 * analytics instance. getInstance creates the object on first use under the class lock, so all
 * callers get the same one. The flows set the flags and the uuid, and FirebaseSDKUtil reads them
 * into every event.
 */
package gr.dorvovik.id.sdk.ui.util;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics context of the SDK: the uuid of the last backend response and the flow the user is
 * in, added to the events {@link FirebaseSDKUtil} sends.
 */
public class FirebaseSingleton {

    /**
     * Lives as long as the process. Only deleteUuId resets anything, and only the uuid.
     */
    private static FirebaseSingleton instance;

    private String uuId;
    private boolean hijackFlow;
    private boolean selectUserFlow;

    private FirebaseAnalytics mFirebaseAnalytics;

    private FirebaseSingleton() {
    }

    public static synchronized FirebaseSingleton getInstance() {
        if (instance == null) {
            instance = new FirebaseSingleton();
        }
        return instance;
    }

    /** The host app's analytics instance, for the SDK's own events. */
    public void setmFirebaseAnalytics(FirebaseAnalytics mFirebaseAnalytics) {
        this.mFirebaseAnalytics = mFirebaseAnalytics;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public void deleteUuId() {
        // After this, events carry no uuid key at all rather than an empty one.
        this.uuId = null;
    }

    public boolean isHijackFlow() {
        return hijackFlow;
    }

    public void setHijackFlow(boolean hijackFlow) {
        this.hijackFlow = hijackFlow;
    }

    public boolean isSelectUserFlow() {
        return selectUserFlow;
    }

    public void setSelectUserFlow(boolean selectUserFlow) {
        this.selectUserFlow = selectUserFlow;
    }
}
