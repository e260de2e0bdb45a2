/* Stand-in for the ad SDK's AppStatusHandler (not served): only holds the nested models the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class AppStatusHandler {
    public static final class AppInfo extends a {
        public String appName;
        public String packageName;
    }

    public static final class DownloadStatus extends a {
        public int status;
        public int progress;
    }
}
