/* Stand-in for the ad SDK's AppDownloadInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.a.a;

public final class AppDownloadInfo extends a {
    public int status;
    public String url;
    public String packageName;
    public String downloadId;
    public String filePath;
    public String errorMsg;
    public long totalBytes;
    public long downloadTime;
    public long costTime;
    public int retryCount;
    public int errorCode;
}
