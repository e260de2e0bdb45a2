/* Stand-in for the ad SDK's FloatConfigItem (not served): a float setting that loads from JSON and writes back. */
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FloatConfigItem extends ConfigItem<Float> {
    public FloatConfigItem(String key, float defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        setValue((float) json.optDouble(getKey(), getDefaultValue()));
    }

    @Override
    public void writeToJson(JSONObject json) {
        JsonUtils.putValue(json, getKey(), (float) getValue());
    }
}
