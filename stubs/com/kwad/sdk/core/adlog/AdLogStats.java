/* Stand-in for the ad SDK's AdLogStats (not served): only holds the nested model the parsers use. */
package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.response.a.a;

public final class AdLogStats {
    public static final class AdLogStatsItem extends a {
        public String templateId;
        public String templateName;
        public int clickCount;
        public int showCount;
        public int closeCount;
        public int playCount;
        public int pageType;
        public int loadCount;
    }
}
