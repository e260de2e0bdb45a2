/* Stand-in for the ad SDK's AdLogInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.adlog.model;

import com.kwad.sdk.core.adlog.AdLogStats;
import com.kwad.sdk.core.response.a.a;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class AdLogInfo extends a {
    public AdTemplate adTemplate;
    public JSONObject extraJson;
    public int actionType;
    public int itemClickType;
    public int clickScene;
    public int sceneType;
    public int elementType;
    public int pageType;
    public String pageName;
    public long playDuration;
    public int playStatus;
    public long showTime;
    public int adnType;
    public String adnName;
    public int adnRank;
    public int retryCount;
    public String sessionId;
    public int errorCode;
    public String errorMessage;
    public int closeType;
    public int downloadSource;
    public int installStatus;
    public String packageName;
    public String appName;
    public int deeplinkType;
    public int deeplinkResult;
    public String deeplinkUrl;
    public String landingPageUrl;
    public int convertType;
    public int convertResult;
    public long startTime;
    public long costTime;
    public long endTime;
    public int loadStatus;
    public int loadType;
    public int downloadStatus;
    public int retainCode;
    public AdLogStats.AdLogStatsItem statsItem;
    public int position;
    public long timestamp;
    public int triggerType;
    public int requestType;
    public int adStyle;
    public double price;
    public String extraInfo;
    public int mediaType;
    public int renderType;
    public int adxResult;
    public int cacheStatus;
    public int networkType;
    public int adSource;
    public int exitType;
    public String extraTag;
    public boolean enabled;
    public int count;
    public long duration;
    public int limit;
}
