/* Stand-in for the ad SDK's ActionConfigItem (not served): built without arguments, so its key text is not known; holds the JSON object under it. */
package com.kwad.sdk.core.config.item;

public final class ActionConfigItem extends JsonObjectConfigItem {
    public ActionConfigItem() {
        super("");
    }
}
