/* Stand-in for the ad SDK's TachikomaActionInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.tachikoma.data;

import com.kwad.sdk.core.response.a.a;

public final class TachikomaActionInfo extends a {
    public String name;
    public int actionType;
    public int subType;
    public String extra;
}
