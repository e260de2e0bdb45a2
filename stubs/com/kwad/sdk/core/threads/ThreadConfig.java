/* Stand-in for the ad SDK's ThreadConfig model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.threads;

import com.kwad.sdk.core.response.a.a;

public final class ThreadConfig extends a {
    public String name;
    public int corePoolSize;
    public int maxPoolSize;
    public int activeCount;
    public int queueSize;
    public long taskCount;
    public long completedTaskCount;
    public long interval;
    public int largestPoolSize;
    public long keepAliveTime;
    public int priority;
}
