/* Stand-in for the ad SDK's ActivateTasks (not served): only holds the nested model the parsers use. */
package com.kwad.sdk.install.activate;

import com.kwad.sdk.core.response.a.a;

public final class ActivateTasks {
    public static final class ActivateTaskInfo extends a {
        public long timestamp;
        public int taskType;
    }
}
