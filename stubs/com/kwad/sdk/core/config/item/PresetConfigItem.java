/* Stand-in for the ad SDK's PresetConfigItem (not served): built without arguments, so its key text is not known; holds the JSON object under it. */
package com.kwad.sdk.core.config.item;

public final class PresetConfigItem extends JsonObjectConfigItem {
    public PresetConfigItem() {
        super("");
    }
}
