/*
 * Sends screen trace messages to the debug level of LoggingHelper.
 */
package gr.dorvovik.id.sdk.ui.util;

import gr.dorvovik.id.sdk.core.util.LoggingHelper;

public final class LogUtils {

    private LogUtils() {
    }

    /** Screen lifecycle trace, at debug level of the SDK logger. */
    public static void Log(String message) {
        LoggingHelper.d(message);
    }
}
