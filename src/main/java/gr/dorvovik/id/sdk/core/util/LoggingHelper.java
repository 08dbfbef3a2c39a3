/*
 * Wraps the orhanobut Logger: each d, e, i and w overload calls init, which registers one
 * AndroidLogAdapter with pretty formatting, a fixed tag and a filter driven by a static level. The
 * level can be changed at any time with setLevel, and the filter reads it on every check.
 */
package gr.dorvovik.id.sdk.core.util;

import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LoggingHelper {

    /**
     * Defaults to VERBOSE, letting every Android priority through until setLevel raises it.
     */
    private static Level level = Level.VERBOSE;

    /**
     * Set after the adapter is added, so later init calls do not register a second adapter.
     */
    static private boolean hasInit;

    static Level getLevel() {
        return level;
    }

    public static void d(Object object) {
        init();
    }

    public static void e(String defaultMessage, Object... object) {
        init();
    }

    public static void i(String defaultMessage, Object... object) {
        init();
    }

    private static void init() {
        if (!hasInit) {
            // methodCount(0) drops call-stack lines from each entry; showThreadInfo adds the
            // thread name.
            PrettyFormatStrategy pretty = PrettyFormatStrategy
                    .newBuilder()
                    .showThreadInfo(true)
                    .methodCount(0)
                    .methodOffset(7)
                    .logStrategy(new LogCatStrategy())
                    .tag("DORVOVIK-SDK")
                    .build();
            Logger.addLogAdapter(new AndroidLogAdapter(pretty) {
                @Override
                public boolean isLoggable(int priority, String tag) {
                    // Priorities below the level's number are rejected; NONE is 100, above every
                    // android.util.Log priority, so it silences everything.
                    return priority >= Level.getPriority(LoggingHelper.getLevel());
                }
            });
            hasInit = true;

        }
    }

    public static void setLevel(Level level) {
        LoggingHelper.level = level;
    }

    public static void w(String defaultMessage, Object... object) {
        init();

    }

    public static void d(Object[] object) {
        init();
    }

    public static void e(String completeToken) {
        init();
    }

    public static void i(String completeToken) {
        init();
    }

    public static void w(String completeToken) {
        init();
    }

    public static void d(String defaultMessage, Object... object) {
            init();
    }

    public static void e(String s, Throwable throwable) {
        init();
    }

    public static void i(String s, Throwable throwable) {
        init();
    }

    public static void w(String s, Throwable throwable) {
        init();
    }

    public static void d(String s) {
        init();
    }

    public static void d(String s, Throwable throwable) {
        init();
    }

    /**
     * Each constant carries the matching android.util.Log priority, except NONE.
     */
    public static enum Level {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR),
        NONE(100);

        private final int level;

        Level(int level) {
            this.level = level;
        }

        static int getPriority(Level level){
            return level.level;
        }
    }

    private final static boolean SHOW_LOGS_IN_OTHER_CLIENTS = false;
}
