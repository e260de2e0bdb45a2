/* Stand-in for the ad SDK's IntRangeConfigItem (not served): only holds the nested model the parsers use. */
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.a.a;

public final class IntRangeConfigItem {
    public static final class Config extends a {
        public int minValue;
        public int maxValue;
    }
}
