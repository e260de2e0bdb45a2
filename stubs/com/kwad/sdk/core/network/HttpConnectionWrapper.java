/* Stand-in for the ad SDK's HttpConnectionWrapper (not served): the hook new connections pass through; the stand-in leaves them as they are. */
package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

public final class HttpConnectionWrapper {
    private HttpConnectionWrapper() {
    }

    public static void wrapHttpURLConnection(HttpURLConnection connection) {
        // Nothing to add: the connection is used as opened.
    }
}
