/* Stand-in for the ad SDK's HybridLoadMsg model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.a.a;

public final class HybridLoadMsg extends a {
    public String sceneId;
    public String h5Version;
    public int loadType;
    public int state;
    public String interval;
    public int failState;
    public String failReason;
    public String url;
    public String packageUrl;
}
