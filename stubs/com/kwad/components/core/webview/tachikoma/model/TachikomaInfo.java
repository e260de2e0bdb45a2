/* Stand-in for the ad SDK's TachikomaInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.a.a;

public final class TachikomaInfo extends a {
    public int value;
    public int status;
    public boolean enabled;
}
