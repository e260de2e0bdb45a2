/* Stand-in for the ad SDK's b model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.b;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.response.a.a;

public final class b extends a implements b_2 {
    public int status;
    public String url;
    public String apj;
    public String apq;
    public String apr;
    public int aps;
    public int apt;
}
