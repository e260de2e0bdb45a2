/* Stand-in for the ad SDK's DoubleConfigItem (not served): a double setting that loads from JSON and writes back. */
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DoubleConfigItem extends ConfigItem<Double> {
    public DoubleConfigItem(String key, double defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        setValue(json.optDouble(getKey(), getDefaultValue()));
    }

    @Override
    public void writeToJson(JSONObject json) {
        JsonUtils.putValue(json, getKey(), (double) getValue());
    }
}
