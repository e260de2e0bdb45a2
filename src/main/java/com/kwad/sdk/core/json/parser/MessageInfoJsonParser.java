/*
 * Reads and writes the single string field of a MessageInfo under one decoded key, and leaves
 * empty values out on output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.data.MessageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MessageInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((MessageInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((MessageInfo) model, json);
    }

    private static void readFields(MessageInfo messageInfo, JSONObject json) {
        if (json != null) {
            messageInfo.message = json.optString(StringDecoder.decode("", ""));
            // For a JSON null, optString yields the text "null", which is mapped back to an empty
            // string here; a missing key already gives "".
            if (JSONObject.NULL.toString().equals(messageInfo.message)) {
                messageInfo.message = "";
            }
        }
    }

    private static JSONObject writeFields(MessageInfo messageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty messages are both omitted, so either one reads back as "".
        if (messageInfo.message != null && !messageInfo.message.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), messageInfo.message);
        }
        return json;
    }
}
