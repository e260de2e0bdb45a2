/* Stand-in for the ad SDK's KeyOnlyConfigItem (not served): built from a key only, so it holds the JSON object under that key. */
package com.kwad.sdk.core.config.item;

public final class KeyOnlyConfigItem extends JsonObjectConfigItem {
    public KeyOnlyConfigItem(String key) {
        super(key);
    }
}
