/* Stand-in for the ad SDK's StatusInfo model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class StatusInfo extends a {
    public int primaryStatus;
    public int secondaryStatus;
    public SplashAdInfo splashAdInfo;
    public NativeAdRequestInfo nativeAdRequestInfo;
    public List<AdRequestInfo2> adRequestInfoList;

    public static final class NativeAdRequestInfo extends a {
        public NativeAdStyleControl nativeAdStyleControl;
    }

    public static final class NativeAdStyleControl extends a {
        public boolean enableShake;
    }

    public static final class SplashAdInfo extends a {
        public int dailyShowCount;
        public SplashStyleControl splashStyleControl;
    }

    public static final class SplashStyleControl extends a {
        public boolean disableShake;
        public boolean disableRotate;
        public boolean disableSlide;
    }
}
