/*
 * Logs payment outcomes under one tag: successes at info level with the order id, and failures at
 * warning level with their code and message.
 */
package unnamed;

import android.util.Log;

/** Logs the outcome of payments. */
public final class PayTracker {

    private static final String TAG = "PayTracker";

    private PayTracker() {
    }

    public static void trackSuccess(String orderId) {
        Log.i(TAG, "pay success, order " + orderId);
    }

    public static void trackFailure(int code, String message) {
        Log.w(TAG, "pay failure " + code + ": " + message);
    }
}
