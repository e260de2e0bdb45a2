/* Stand-in for the ad SDK's InstallActivateReminderConfigItem (not served): a setting holding the reminder model its parser fills; built without arguments, so its key text is not known. */
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.a.a;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class InstallActivateReminderConfigItem
        extends ConfigItem<InstallActivateReminderConfigItem.InstallActivateReminderConfig> {
    public InstallActivateReminderConfigItem() {
        super("", new InstallActivateReminderConfig());
    }

    @Override
    public void readFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        InstallActivateReminderConfig config = new InstallActivateReminderConfig();
        config.parseJson(json.optJSONObject(getKey()));
        setValue(config);
    }

    @Override
    public void writeToJson(JSONObject json) {
        JsonUtils.putJsonModel(json, getKey(), getValue());
    }

    public static final class InstallActivateReminderConfig extends a {
        public int noticeTotalCount;
        public int perAppNoticeCount;
        public int noticeAppearTime;
        public int noticeContinueTime;
    }
}
