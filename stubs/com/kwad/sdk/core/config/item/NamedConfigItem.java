/* Stand-in for the ad SDK's NamedConfigItem (not served): built from a key only, so it holds the JSON object under that key. */
package com.kwad.sdk.core.config.item;

public final class NamedConfigItem extends JsonObjectConfigItem {
    public NamedConfigItem(String key) {
        super(key);
    }
}
