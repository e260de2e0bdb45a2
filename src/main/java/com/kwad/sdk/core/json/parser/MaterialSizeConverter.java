/*
 * Converts AdInfo.MaterialSize, a width and height pair, to and from JSON by casting the model and
 * delegating to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MaterialSizeConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject object) {
        readFields((AdInfo.MaterialSize) jsonModel, object);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject object) {
        return writeFields((AdInfo.MaterialSize) jsonModel, object);
    }

    private static void readFields(AdInfo.MaterialSize materialSize, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric key, so an absent side reads as 0.
        materialSize.width = jsonObject.optInt(StringDecoder.decode("", ""));
        materialSize.height = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(AdInfo.MaterialSize materialSize, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Zero sides are omitted. For example, width 720 with height 0 writes only the width key,
        // and reading it back gives height 0 again.
        if (materialSize.width != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialSize.width);
        }
        if (materialSize.height != 0) {
            JsonUtils.putValue(object, StringDecoder.decode("", ""), materialSize.height);
        }
        return object;
    }
}
