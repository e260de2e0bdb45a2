/* Stand-in for the ad SDK's BlockEvent model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class BlockEvent extends a {
    public long blockDuration;
    public long blockTimeThreshold;
    public long blockLoopInterval;
    public long calcBlockOverhead;
    public String currentActivity;
    public String processName;
    public List<StackSample> stackTraceSample;

    public static class StackInfo extends a {
        public long firstTime;
        public int repeatCount;
        public boolean mainThread;
        public String stackTrace;
        public long lastTime;
    }

    // The same model as sdk.crash.online.monitor.block.BlockEvent.StackInfo under a second name.
    public static final class StackSample extends StackInfo {
    }
}
