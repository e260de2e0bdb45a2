/* Stand-in for the ad SDK's DownloadStatusInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.bridge.model;

import com.kwad.sdk.core.response.a.a;

public final class DownloadStatusInfo extends a {
    public int status;
    public int progress;
}
