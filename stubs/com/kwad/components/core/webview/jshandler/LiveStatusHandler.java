/* Stand-in for the ad SDK's LiveStatusHandler (not served): only holds the nested models the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class LiveStatusHandler {
    public static final class LiveStatusInfo extends a {
        public int status;
        public long totalWatchingDuration;
        public int watchingUserCount;
        public String displayWatchingUserCount;
        public long liveDuration;
        public int likeUserCount;
        public String displayLikeUserCount;
    }

    public static final class LiveStatusParams extends a {
        public int showLiveStatus;
        public int showLiveStyle;
    }
}
