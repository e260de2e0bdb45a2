/* Stand-in for the ad SDK's BooleanConfigItem (not served): a boolean setting that loads from JSON and writes back. */
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class BooleanConfigItem extends ConfigItem<Boolean> {
    public BooleanConfigItem(String key, boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        setValue(json.optBoolean(getKey(), getDefaultValue()));
    }

    @Override
    public void writeToJson(JSONObject json) {
        JsonUtils.putValue(json, getKey(), (boolean) getValue());
    }
}
