/* Stand-in for the ad SDK's MonitorRecord model (not served): the fields the parsers read and write; nested models likewise. */
package com.kwad.sdk.monitor.record;

import com.kwad.sdk.core.response.a.a;

public final class MonitorRecord extends a {
    public String title;
    public String subTitle;
    public boolean enabled;
    public String desc;
    public ItemGroup firstGroup;
    public MonitorRecord nextRecord;

    // The same model as sdk.module.model.item.ItemGroup under a second name.
    public static final class ItemGroup extends com.kwad.sdk.module.model.item.ItemGroup {
    }
}
