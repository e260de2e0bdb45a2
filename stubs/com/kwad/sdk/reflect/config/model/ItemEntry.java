/* Stand-in for the ad SDK's ItemEntry model (not served): the fields the parsers read and write. */
package com.kwad.sdk.reflect.config.model;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public class ItemEntry extends a {
    public String tag;
    public String value;
    public String description;
    public List<String> paramTypes;
    public String fieldName;
    public String className;
    public List<ItemEntry> children;
}
