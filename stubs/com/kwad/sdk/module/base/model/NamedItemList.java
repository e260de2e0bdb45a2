/* Stand-in for the ad SDK's NamedItemList model (not served): the fields the parsers read and write. */
package com.kwad.sdk.module.base.model;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class NamedItemList extends a {
    public List<NamedItem> items;
}
