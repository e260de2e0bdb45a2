/* Stand-in for the ad SDK's NetworkStatsInfo model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.a.a;

public final class NetworkStatsInfo extends a {
    public long requestStartTime;
    public long dnsStartTime;
    public long dnsCostTime;
    public int dnsSource;
    public long connectStartTime;
    public long connectCostTime;
    public long tlsCostTime;
    public long requestSendTime;
    public long requestCostTime;
    public long waitingTime;
    public long responseStartTime;
    public long responseCostTime;
    public long totalCostTime;
    public long requestSize;
    public long responseSize;
    public long parseCostTime;
    public long callbackCostTime;
    public int httpCode;
    public String errorMessage;
    public int retryCount;
    public int result;
    public long requestEndTime;
    public String host;
    public int protocolType;
    public int networkType;
    public int proxyType;
    public int hasCache;
}
