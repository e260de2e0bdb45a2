/* Stand-in for the ad SDK's ItemGroup model (not served): the fields the parsers read and write. */
package com.kwad.sdk.module.model.item;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public class ItemGroup extends a {
    public String name;
    public boolean enabled;
    public List<ItemEntry> entries;
}
