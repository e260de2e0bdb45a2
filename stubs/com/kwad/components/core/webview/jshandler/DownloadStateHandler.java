/* Stand-in for the ad SDK's DownloadStateHandler (not served): only holds the nested models the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class DownloadStateHandler {
    public static final class DownloadState extends a {
        public double progress;
        public int status;
        public long totalBytes;
    }

    public static final class StringParam extends a {
        public String value;
    }
}
