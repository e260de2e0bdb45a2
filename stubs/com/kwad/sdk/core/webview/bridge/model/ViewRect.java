/* Stand-in for the ad SDK's ViewRect model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.webview.bridge.model;

import com.kwad.sdk.core.response.a.a;

public class ViewRect extends a {
    public double x;
    public double y;
    public int width;
    public int height;
}
