/* Stand-in for the ad SDK's ThreadTimerConfig model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.threads;

import com.kwad.sdk.core.response.a.a;

public final class ThreadTimerConfig extends a {
    public int sampleCount;
    public int reportCount;
    public long interval;
}
