/* Stand-in for the ad SDK's CrashInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.crash;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class CrashInfo extends a {
    public List<String> crashTypes;
    public List<String> crashKeys;
    public List<String> crashStacks;
    public double crashRate;
}
