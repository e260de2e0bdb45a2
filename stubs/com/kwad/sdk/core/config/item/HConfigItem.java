/* Stand-in for the ad SDK's HConfigItem (not served): only holds the nested model the parsers use. */
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.a.a;

public final class HConfigItem {
    public static final class ExtraConfigItem extends a {
        public String primaryValue;
        public String secondaryValue;
    }
}
