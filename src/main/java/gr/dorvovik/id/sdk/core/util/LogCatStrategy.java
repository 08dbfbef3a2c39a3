/*
 * Hands each formatted line from the orhanobut Logger straight to android.util.Log.println,
 * keeping its priority and tag unchanged.
 */
package gr.dorvovik.id.sdk.core.util;

import android.util.Log;

import com.orhanobut.logger.LogStrategy;

/**
 * Writes the formatted log lines of the SDK logger to logcat under the given tag.
 */
public class LogCatStrategy implements LogStrategy {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
