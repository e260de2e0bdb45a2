/* Stand-in for the ad SDK's Logger (not served): takes the log calls and shows nothing. */
package com.kwad.sdk.core.log;

public class Logger {
    protected Logger() {
    }

    public static void d(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void printStackTrace(Throwable throwable) {
    }

    public static void printStackTraceOnly(Throwable throwable) {
    }
}
