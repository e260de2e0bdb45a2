/* Stand-in for the ad SDK's VideoPlayInfo model (not served): the fields the parsers read and write. */
package com.kwad.components.core.video.report.model;

import com.kwad.sdk.core.response.a.a;

public final class VideoPlayInfo extends a {
    public long playStartTime;
    public long playEndTime;
    public long pauseDuration;
    public long videoDuration;
    public int videoType;
    public String videoUrl;
    public long llsid;
    public long creativeId;
    public long sceneType;
    public String pageUrl;
}
