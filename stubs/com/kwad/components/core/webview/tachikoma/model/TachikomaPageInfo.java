/* Stand-in for the ad SDK's TachikomaPageInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.a.a;

public final class TachikomaPageInfo extends a {
    public String url;
    public String title;
    public boolean showTitleBar;
}
