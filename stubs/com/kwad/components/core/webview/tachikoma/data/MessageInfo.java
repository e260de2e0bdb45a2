/* Stand-in for the ad SDK's MessageInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.core.webview.tachikoma.data;

import com.kwad.sdk.core.response.a.a;

public final class MessageInfo extends a {
    public String message;
}
