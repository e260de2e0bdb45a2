/* Stand-in for the ad SDK's JsParamInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.jshandler.model;

import com.kwad.sdk.core.response.a.a;

public final class JsParamInfo extends a {
    public String name;
    public String value;
    public String extra;
}
