/* Stand-in for the ad SDK's VideoPlayerStatus model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.a.a;

public final class VideoPlayerStatus extends a {
    public int mVideoPlayerType;
    public int mVideoPlayerBehavior;
}
