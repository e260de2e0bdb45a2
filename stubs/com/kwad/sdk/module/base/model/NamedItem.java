/* Stand-in for the ad SDK's NamedItem model (not served): the fields the parsers read and write. */
package com.kwad.sdk.module.base.model;

import com.kwad.sdk.core.response.a.a;

public final class NamedItem extends a {
    public String name;
    public String value;
}
