/*
 * Gives the current wall-clock time in milliseconds since the Unix epoch.
 */
package gr.dorvovik.box.ote_11888_code.utils;

public class DateUtils {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
