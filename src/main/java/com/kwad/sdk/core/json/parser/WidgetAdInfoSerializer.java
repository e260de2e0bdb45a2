/*
 * Reads and writes a WidgetAdInfo nested in AdStyleInfo.PlayDetailInfo as a JSONObject; the
 * JsonParser2 methods cast the model and call parseFields or buildJson. The icon and type follow
 * the pattern of a "" or 0 default on parsing and omission when empty on building. Each of the
 * five labels has its own fallback on parsing and is always written on building.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WidgetAdInfoSerializer implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdStyleInfo.PlayDetailInfo.WidgetAdInfo) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdStyleInfo.PlayDetailInfo.WidgetAdInfo) jsonModel, jsonObject);
    }

    /**
     * A null source leaves the model as it was.
     */
    private static void parseFields(AdStyleInfo.PlayDetailInfo.WidgetAdInfo widgetAdInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        widgetAdInfo.widgetAdIcon = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(widgetAdInfo.widgetAdIcon)) {
            widgetAdInfo.widgetAdIcon = "";
        }
        // The two-argument optString returns its second argument in place of a missing value. So
        // each label gets its own default rather than "".
        widgetAdInfo.downloadStartLabel = jsonObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        widgetAdInfo.downloadOngoingLabel = jsonObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        widgetAdInfo.downloadResumeLabel = jsonObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        widgetAdInfo.installAppLabel = jsonObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        widgetAdInfo.openAppLabel = jsonObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        widgetAdInfo.type = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject buildJson(AdStyleInfo.PlayDetailInfo.WidgetAdInfo widgetAdInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (widgetAdInfo.widgetAdIcon != null && !widgetAdInfo.widgetAdIcon.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), widgetAdInfo.widgetAdIcon);
        }
        // The labels are written without an emptiness check, unlike the icon and type.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), widgetAdInfo.downloadStartLabel);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), widgetAdInfo.downloadOngoingLabel);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), widgetAdInfo.downloadResumeLabel);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), widgetAdInfo.installAppLabel);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), widgetAdInfo.openAppLabel);
        // A type of 0 is left out; 0 is also what optInt returns for a missing key.
        if (widgetAdInfo.type != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), widgetAdInfo.type);
        }
        return jsonObject;
    }
}
