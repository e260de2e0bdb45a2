/* Stand-in for the ad SDK's URLPackage model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.scene;

import com.kwad.sdk.core.response.a.a;

public final class URLPackage extends a {
    public int page;
    public String identity;
}
