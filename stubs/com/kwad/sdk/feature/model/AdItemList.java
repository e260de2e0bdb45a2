/* Stand-in for the ad SDK's AdItemList model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.sdk.feature.model;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class AdItemList extends a {
    public List<String> values;
    public List<AdItemListEntry> entries;

    // The same model as sdk.ext.pair.model.AdItemListEntry under a second name.
    public static final class AdItemListEntry extends com.kwad.sdk.ext.pair.model.AdItemListEntry {
    }
}
