/* Stand-in for the ad SDK's ConnectionHelper (not served): gives a connection the default user agent when it has none. */
package com.kwad.sdk.core.network;

import android.text.TextUtils;

import java.net.HttpURLConnection;

public final class ConnectionHelper {
    private static final String USER_AGENT = "User-Agent";

    private ConnectionHelper() {
    }

    public static void prepare(HttpURLConnection connection) {
        if (connection == null || !TextUtils.isEmpty(connection.getRequestProperty(USER_AGENT))) {
            return;
        }
        String agent = UserAgentUtils.getDefaultUserAgent();
        if (!TextUtils.isEmpty(agent)) {
            connection.setRequestProperty(USER_AGENT, agent);
        }
    }
}
