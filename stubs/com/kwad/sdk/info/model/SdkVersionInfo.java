/* Stand-in for the ad SDK's SdkVersionInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.info.model;

import com.kwad.sdk.core.response.a.a;

public final class SdkVersionInfo extends a {
    public int versionCode;
    public String sdkVersion;
    public String versionTag;
}
