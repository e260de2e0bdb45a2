/* Stand-in for the ad SDK's DisplayState model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.tachikoma.data;

import com.kwad.sdk.core.response.a.a;

public final class DisplayState extends a {
    public boolean visible;
    public boolean active;
    public int showTime;
    public long duration;
}
