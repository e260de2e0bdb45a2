/* Stand-in for the ad SDK's TachikomaParams model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.tachikoma.data;

import com.kwad.sdk.core.response.a.a;

public final class TachikomaParams extends a {
    public boolean enabled;
    public int type;
}
