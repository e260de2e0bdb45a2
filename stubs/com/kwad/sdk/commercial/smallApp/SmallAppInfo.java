/* Stand-in for the ad SDK's SmallAppInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.smallApp;

import com.kwad.sdk.core.response.a.a;

public final class SmallAppInfo extends a {
    public int status;
    public String url;
    public String appId;
    public String appPath;
    public String originalId;
    public String appName;
    public String extraData;
}
