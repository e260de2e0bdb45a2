/* Stand-in for the ad SDK's TachikomaViewData model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.tachikoma.data;

import com.kwad.sdk.core.response.a.a;

public final class TachikomaViewData extends a {
    public int viewType;
}
