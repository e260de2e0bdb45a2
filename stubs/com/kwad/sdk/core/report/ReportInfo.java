/* Stand-in for the ad SDK's ReportInfo model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.a.a;
import com.kwad.sdk.core.scene.URLPackage;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportInfo extends a {
    public String payload;
    public long timestamp;
    public String sessionId;
    public long eventId;
    public long pageStayTime;
    public long actionType;
    public String pageId;
    public long llsid;
    public JSONObject extraParams;
    public JSONObject extraData;
    public long posId;
    public int contentType;
    public int realShowType;
    public long photoId;
    public long position;
    public long durationStart;
    public long durationEnd;
    public long stayDuration;
    public long playDuration;
    public long blockDuration;
    public long playedTime;
    public long pauseCount;
    public long replayCount;
    public long skipCount;
    public int contentSourceType;
    public int pageViewCount;
    public String entryPageSource;
    public URLPackage urlPackage;
    public URLPackage referUrlPackage;
    public long clickCount;
    public String referPage;
    public JSONArray clickRecords;
    public JSONArray touchRecords;
    public ReportCountInfo countInfo;
    public int scrollCount;
    public int stayCount;
    public int closeType;
    public int status;
    public int reason;
    public String reasonMsg;
    public String errorMsg;
    public int errorCode;
    public long creativeId;
    public String adDesc;
    public JSONObject adInfo;
    public JSONArray adList;
    public long downloadDuration;
    public int pageType;
    public int clickPosition;
    public int touchCount;
    public int slideCount;
    public JSONArray trackList;
    public boolean isBlocked;
    public String blockReason;
    public int blockType;
    public long clickTime;
    public long firstClickTime;
    public int clickType;
    public String clickTarget;
    public long loadStartTime;
    public long loadEndTime;
    public long renderTime;
    public long finishTime;
    public String finishReason;
    public String errorDetail;
    public long startTime;
    public long endTime;
    public int pageSourceType;
    public JSONArray pageList;
    public long pageTime;
    public JSONArray extraList;
    public String exitType;
    public String exitReason;
    public String exitSource;
    public String exitDetail;
    public String exitTag;
    public int exitCount;
    public String extraStr1;
    public String extraStr2;
    public String trace;
    public int extraInt1;
    public int extraInt2;
    public String sdkVersion;
    public String appVersion;
    public String deviceId;
    public int sdkType;
    public long extraLong1;
    public long extraLong2;
    public long extraLong3;
    public String extraStr3;
    public String extraStr4;

    // The same model as sdk.core.report.stats.ReportCountInfo under a second name.
    public static final class ReportCountInfo extends com.kwad.sdk.core.report.stats.ReportCountInfo {
    }
}
