/* Stand-in for the ad SDK's a model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.webview.b.a;

import com.kwad.sdk.core.b_2;

public final class a extends com.kwad.sdk.core.response.a.a implements b_2 {
    public String aFE;
    public String aFF;
    public String aFG;
    public String aFH;
}
