/* Stand-in for the ad SDK's CrashInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.crash.model;

import com.kwad.sdk.core.response.a.a;

public final class CrashInfo extends a {
    public int number;
    public String name;
    public int sdkType;
    public String label;
    public String extra;
    public String version;
    public String tag;
    public String detail;
}
