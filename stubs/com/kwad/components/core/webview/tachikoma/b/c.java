/* Stand-in for the ad SDK's c model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.tachikoma.b;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.response.a.a;

public final class c extends a implements b_2 {
    public int aaS;
}
