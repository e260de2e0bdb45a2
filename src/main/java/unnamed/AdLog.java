/*
 * Static logcat helpers for the ad layer, built on four level methods: debug, info, warn and
 * error. Every other method forwards to one of them; d, logInfo, logEvent, record and logError are
 * aliases. The private constructor keeps the class from being instantiated.
 */
package unnamed;

import android.util.Log;

/**
 * The ad layer's log: writes to logcat under the given tag (or "AdLog" without one).
 */
public final class AdLog {
    private static final String DEFAULT_TAG = "AdLog";

    private AdLog() {
    }

    /**
     * An empty tag counts as missing too, so both empty and null fall back to the default tag.
     */
    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    /**
     * Null becomes an empty message, so each level method always hands a non-null string to Log.
     */
    private static String text(String message) {
        return message == null ? "" : message;
    }

    public static void debug(String tag, String message) {
        Log.d(tag(tag), text(message));
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag(tag), text(message));
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag(tag), text(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag(tag), text(message));
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logEvent(String tag, String message) {
        info(tag, message);
    }

    /** Records an ad event in the log. */
    public static void record(String tag, String message) {
        info(tag, message);
    }
}
