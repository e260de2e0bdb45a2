/* Stand-in for the ad SDK's short-named JSON helper (not served): JsonUtils under a second name, with its short name for putJsonModel. */
package com.kwad.sdk.utils;

import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

public final class t extends JsonUtils {
    private t() {
    }

    public static void a(JSONObject json, String key, JsonModel model) {
        putJsonModel(json, key, model);
    }
}
