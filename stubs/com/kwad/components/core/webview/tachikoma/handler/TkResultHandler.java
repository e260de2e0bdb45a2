/* Stand-in for the ad SDK's TkResultHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.tachikoma.handler;

import com.kwad.sdk.core.response.a.a;

public final class TkResultHandler {
    public static final class Result extends a {
        public int status;
        public int errorCode;
        public String errorMsg;
    }
}
