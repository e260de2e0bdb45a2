/* Stand-in for the ad SDK's ProxyConfigItem (not served): built without arguments, so its key text is not known; holds the JSON object under it. */
package com.kwad.sdk.core.config.item;

public final class ProxyConfigItem extends JsonObjectConfigItem {
    public ProxyConfigItem() {
        super("");
    }
}
