/* Stand-in for the ad SDK's DownloadProgressHandler (not served): only holds the nested models the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class DownloadProgressHandler {
    public static final class AppInfo extends a {
        public String appName;
        public String pkgName;
        public String version;
        public int versionCode;
        public long fileSize;
        public String md5;
        public String url;
        public String icon;
        public String desc;
    }

    public static final class DownloadStatus extends a {
        public double progress;
        public int status;
    }
}
