/* Stand-in for Umeng share (not served): the app keys given for each platform ("" when none was given). */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, Platform> platforms = new EnumMap<>(SHARE_MEDIA.class);

    public static class Platform {
        public String appid = "";
        public String appkey = "";
    }

    public static Platform getPlatform(SHARE_MEDIA media) {
        Platform platform = platforms.get(media);
        if (platform == null) {
            platform = new Platform();
            platforms.put(media, platform);
        }
        return platform;
    }
}
