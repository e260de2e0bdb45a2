/* Stand-in for the ad SDK's AppPackageHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class AppPackageHandler {
    public static final class PackageInfo extends a {
        public String packageName;
    }
}
