/* Stand-in for the ad SDK's WebCloseStatus model (not served): the fields the parsers read and write. */
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.a.a;

public final class WebCloseStatus extends a {
    public boolean interactSuccess;
    public int closeType;
}
