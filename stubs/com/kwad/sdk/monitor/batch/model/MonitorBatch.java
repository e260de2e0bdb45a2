/* Stand-in for the ad SDK's MonitorBatch model (not served): the fields the parsers read and write. */
package com.kwad.sdk.monitor.batch.model;

import com.kwad.sdk.core.response.a.a;

import java.util.List;

public final class MonitorBatch extends a {
    public int batchType;
    public List<KeyValuePair> pairs;
}
