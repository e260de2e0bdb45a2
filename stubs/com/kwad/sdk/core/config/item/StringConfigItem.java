/* Stand-in for the ad SDK's StringConfigItem (not served): a text setting that loads from JSON and writes back. */
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class StringConfigItem extends ConfigItem<String> {
    public StringConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        setValue(json.optString(getKey(), getDefaultValue()));
    }

    @Override
    public void writeToJson(JSONObject json) {
        JsonUtils.putValue(json, getKey(), getValue());
    }
}
