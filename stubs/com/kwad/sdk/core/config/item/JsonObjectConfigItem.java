/* Stand-in support for the ad SDK's object-valued config items (no SDK name known): a JSON object setting that loads and writes back. */
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class JsonObjectConfigItem extends ConfigItem<JSONObject> {
    public JsonObjectConfigItem(String key) {
        super(key, null);
    }

    @Override
    public void readFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        setValue(json.optJSONObject(getKey()));
    }

    @Override
    public void writeToJson(JSONObject json) {
        if (getValue() != null) {
            JsonUtils.putValue(json, getKey(), getValue());
        }
    }
}
