/* Stand-in for the ad SDK's PackageInfo2 model (not served): the fields the parsers read and write. */
package com.kwad.sdk.offline.model;

import com.kwad.sdk.core.response.a.a;

public final class PackageInfo2 extends a {
    public String packageName;
    public String appName;
    public String iconUrl;
    public String packageUrl;
    public String version;
    public String md5;
    public int loadType;
    public int packageType;
    public boolean forceDownload;
}
