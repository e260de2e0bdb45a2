/* Stand-in for the ad SDK's UserAgentUtils (not served): the platform's default HTTP user agent. */
package com.kwad.sdk.core.network;

public final class UserAgentUtils {
    private UserAgentUtils() {
    }

    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }
}
