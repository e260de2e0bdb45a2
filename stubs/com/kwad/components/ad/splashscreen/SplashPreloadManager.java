/* Stand-in for the ad SDK's SplashPreloadManager (not served): only holds the nested model the parsers use. */
package com.kwad.components.ad.splashscreen;

import com.kwad.sdk.core.response.a.a;

public final class SplashPreloadManager {
    public static final class PreLoadItem extends a {
        public long cacheTime;
        public long expiredTime;
        public String preloadId;
    }
}
