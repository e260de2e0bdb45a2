/* Stand-in for the ad SDK's PackageParams model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.jshandler.params;

import com.kwad.sdk.core.response.a.a;

public final class PackageParams extends a {
    public String packageName;
}
