/* Stand-in for the ad SDK's HttpDnsInfo model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class HttpDnsInfo extends a {
    public List<IpInfo> recommendList;
    public List<IpInfo> backUpList;
    public List<IpInfo> otherList;

    public static final class IpInfo extends a {
        public String ip;
        public int weight;
    }
}
