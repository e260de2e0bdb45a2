/* Stand-in for the ad SDK's TipsConfigItem (not served): built without arguments, so its key text is not known; holds the JSON object under it. */
package com.kwad.sdk.core.config.item;

public final class TipsConfigItem extends JsonObjectConfigItem {
    public TipsConfigItem() {
        super("");
    }
}
