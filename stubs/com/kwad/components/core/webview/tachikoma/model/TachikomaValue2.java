/* Stand-in for the second ad SDK model that was also named TachikomaValue (not served): the fields its parser reads and writes. */
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.a.a;

public final class TachikomaValue2 extends a {
    public int value;
}
