/* Stand-in for the ad SDK's WebViewState model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.a.a;

public final class WebViewState extends a {
    public int state;
    public boolean pageVisible;
    public boolean pageActive;
}
