/* Stand-in for the ad SDK's IntConfigItem (not served): an int setting that loads from JSON and writes back. */
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class IntConfigItem extends ConfigItem<Integer> {
    public IntConfigItem(String key, int defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        setValue(json.optInt(getKey(), getDefaultValue()));
    }

    @Override
    public void writeToJson(JSONObject json) {
        JsonUtils.putValue(json, getKey(), (int) getValue());
    }
}
