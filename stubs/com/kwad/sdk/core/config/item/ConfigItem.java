/* Stand-in support for the ad SDK's config items (no SDK name known): a keyed setting with a default that loads from JSON and writes back. */
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public abstract class ConfigItem<T> {
    private final String key;
    private final T defaultValue;
    private T value;

    protected ConfigItem(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /** Loads the value stored under the key, or the default when it is missing. */
    public abstract void readFromJson(JSONObject json);

    /** Writes the current value under the key. */
    public abstract void writeToJson(JSONObject json);
}
