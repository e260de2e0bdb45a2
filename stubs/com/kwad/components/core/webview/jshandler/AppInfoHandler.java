/* Stand-in for the ad SDK's AppInfoHandler (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class AppInfoHandler {
    public static final class AppInfo extends a {
        public int type;
        public String appName;
        public String pkgName;
        public String version;
        public int versionCode;
        public int fileSize;
        public String md5;
        public String url;
        public String deepLink;
        public String icon;
        public String desc;
        public String appId;
        public String extra;
        public boolean hasPermission;
        public boolean installed;
        public boolean autoDownload;
        public String sdkVersion;
        public int sdkVersionCode;
        public String sdkApiVersion;
        public int sdkApiVersionCode;
        public int sdkType;
        public String appVersion;
        public String globalId;
        public String deviceGid;
        public String model;
        public String deviceBrand;
        public int osType;
        public String osVersion;
        public int osApi;
        public String language;
        public String locale;
        public int screenWidth;
        public int screenHeight;
        public int statusBarHeight;
        public int titleBarHeight;
    }
}
