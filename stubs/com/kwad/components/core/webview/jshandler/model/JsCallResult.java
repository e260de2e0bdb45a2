/* Stand-in for the ad SDK's JsCallResult model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.jshandler.model;

import com.kwad.sdk.core.response.a.a;

public final class JsCallResult extends a {
    public int errorCode;
    public int status;
    public long time;
    public boolean success;
}
