/* Stand-in for the ad SDK's StringPairConfigItem (not served): built like a text setting, so it loads and writes as one. */
package com.kwad.sdk.core.config.item;

public final class StringPairConfigItem extends StringConfigItem {
    public StringPairConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
