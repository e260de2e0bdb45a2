/* Stand-in for the ad SDK's NullableStringConfigItem (not served): a text setting that may stay null when JSON has no value. */
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NullableStringConfigItem extends ConfigItem<String> {
    private final boolean nullable;

    public NullableStringConfigItem(String key, String defaultValue) {
        this(key, defaultValue, true);
    }

    /** With nullable false a missing or null value falls back to the default instead. */
    public NullableStringConfigItem(String key, String defaultValue, boolean nullable) {
        super(key, defaultValue);
        this.nullable = nullable;
    }

    @Override
    public void readFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        if (json.isNull(getKey())) {
            setValue(nullable ? null : getDefaultValue());
        } else {
            setValue(json.optString(getKey()));
        }
    }

    @Override
    public void writeToJson(JSONObject json) {
        if (getValue() != null) {
            JsonUtils.putValue(json, getKey(), getValue());
        }
    }
}
