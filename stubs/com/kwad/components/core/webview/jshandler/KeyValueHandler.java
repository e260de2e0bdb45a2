/* Stand-in for the ad SDK's KeyValueHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class KeyValueHandler {
    public static final class KeyValue extends a {
        public String key;
        public String value;
    }
}
