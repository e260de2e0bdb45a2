/* Stand-in for the ad SDK's AdHttpResponseHelper (not served): passes download events to a listener that may be null. */
package com.kwad.sdk.export.proxy;

public final class AdHttpResponseHelper {
    private AdHttpResponseHelper() {
    }

    public static void notifyResponseStart(AdHttpResponseListener listener) {
        if (listener != null) {
            listener.onResponseStart();
        }
    }

    /** Returns true when the listener asks to stop the download. */
    public static boolean notifyResponseProgress(AdHttpResponseListener listener, long downloaded, long total) {
        return listener != null && listener.onResponseProgress(downloaded, total);
    }

    public static void notifyResponseEnd(AdHttpResponseListener listener) {
        if (listener != null) {
            listener.onResponseEnd();
        }
    }
}
