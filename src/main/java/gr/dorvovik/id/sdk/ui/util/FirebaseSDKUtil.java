/*
 * Sends every event through log, which adds the flow flags from FirebaseSingleton and, when one is
 * set, the uuid. log then passes the event name and bundle to LoggingHelper. The public methods
 * differ only in the bundle they start with: empty, a success flag, or an error bundle. Service
 * events use the service name plus a _success or _error suffix.
 */
package gr.dorvovik.id.sdk.ui.util;

import android.content.Context;
import android.os.Bundle;

import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;

/**
 * Analytics events of the SDK flows. Each event carries the flow flags and the last response
 * uuid of {@link FirebaseSingleton}; it is written to the SDK log.
 */
public class FirebaseSDKUtil {

    private FirebaseSDKUtil() {
    }

    public static void sendEvent(String eventName) {
        log(eventName, new Bundle());
    }

    public static void sendEvent(Context context, String eventName, boolean success) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", success);
        log(eventName, bundle);
    }

    public static void sendEvent(Context context, String eventName, RequestFailedException error) {
        log(eventName, errorBundle(error));
    }

    public static void sendWebServiceSuccessEvent(Context context, String serviceName) {
        // Example: serviceName "login" gives the event "login_success" with success true.
        sendEvent(context, serviceName + "_success", true);
    }

    public static void sendWebServiceErrorEvent(Context context, String serviceName, RequestFailedException error) {
        log(serviceName + "_error", errorBundle(error));
    }

    /**
     * success is always false. reason and responseCode are added only when the error has a reason,
     * so a null error still produces an event.
     */
    private static Bundle errorBundle(RequestFailedException error) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", false);
        if (error != null && error.getReason() != null) {
            bundle.putString("reason", error.getReason().name());
            bundle.putInt("responseCode", error.getReason().responseCode);
        }
        return bundle;
    }

    private static void log(String eventName, Bundle bundle) {
        FirebaseSingleton singleton = FirebaseSingleton.getInstance();
        // The flags are read when each event is sent, so every event reflects the flow state at
        // that moment.
        bundle.putBoolean("hijackFlow", singleton.isHijackFlow());
        bundle.putBoolean("selectUserFlow", singleton.isSelectUserFlow());
        if (singleton.getUuId() != null) {
            bundle.putString("uuid", singleton.getUuId());
        }
        LoggingHelper.d("event %s %s", eventName, bundle.toString());
    }
}
