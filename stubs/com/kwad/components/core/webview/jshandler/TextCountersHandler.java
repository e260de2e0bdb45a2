/* Stand-in for the ad SDK's TextCountersHandler (not served): only holds the nested models the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class TextCountersHandler {
    public static final class CountersParams extends a {
        public int showCount;
        public int clickCount;
        public int closeCount;
    }

    public static final class TextParams extends a {
        public String text;
    }
}
