/*
 * Converts a SceneImpl to and from a JSONObject, covering numeric ids and sizes, four nested
 * JsonModel objects and five strings. readFields allocates each nested model anew and lets it
 * parse its own sub-object. writeFields hands nested models to JsonUtils.putJsonModel and writes
 * scalar fields only when they differ from their defaults. Both helpers visit fields in the same
 * order, but no step depends on an earlier one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SceneJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((SceneImpl) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException for any model other than SceneImpl.
        return writeFields((SceneImpl) model, json);
    }

    private static void readFields(SceneImpl sceneImpl, JSONObject json) {
        // With null json nothing is replaced, so earlier nested models and values survive; with
        // any object every field is overwritten, and missing numbers become 0.
        if (json != null) {
            // A new URLPackage is created even when its sub-object is absent, in which case
            // optJSONObject hands null to its parseJson; the three other nested models follow the
            // same pattern.
            sceneImpl.urlPackage = new URLPackage();
            sceneImpl.urlPackage.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
            sceneImpl.posId = json.optLong(StringDecoder.decode("", ""));
            sceneImpl.entryScene = json.optLong(StringDecoder.decode("", ""));
            sceneImpl.adNum = json.optInt(StringDecoder.decode("", ""));
            sceneImpl.action = json.optInt(StringDecoder.decode("", ""));
            sceneImpl.width = json.optInt(StringDecoder.decode("", ""));
            sceneImpl.height = json.optInt(StringDecoder.decode("", ""));
            sceneImpl.adStyle = json.optInt(StringDecoder.decode("", ""));
            sceneImpl.screenOrientation = json.optInt(StringDecoder.decode("", ""));
            sceneImpl.mKsAdLabel = new AdLabelImpl();
            sceneImpl.mKsAdLabel.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
            sceneImpl.splashExtraData = new SplashExtraDataImpl();
            sceneImpl.splashExtraData.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
            sceneImpl.nativeAdExtraData = new NativeAdExtraDataImpl();
            sceneImpl.nativeAdExtraData.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
            sceneImpl.promoteId = json.optString(StringDecoder.decode("", ""));
            // optString returns "null" for a JSON null; that text, and a literal "null" string,
            // are stored as "". The same mapping is applied to each later string field.
            if (JSONObject.NULL.toString().equals(sceneImpl.promoteId)) {
                sceneImpl.promoteId = "";
            }
            sceneImpl.comment = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(sceneImpl.comment)) {
                sceneImpl.comment = "";
            }
            sceneImpl.userCommRateBuying = json.optLong(StringDecoder.decode("", ""));
            sceneImpl.userCommRateSharing = json.optLong(StringDecoder.decode("", ""));
            sceneImpl.backUrl = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(sceneImpl.backUrl)) {
                sceneImpl.backUrl = "";
            }
            sceneImpl.bidResponse = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(sceneImpl.bidResponse)) {
                sceneImpl.bidResponse = "";
            }
            sceneImpl.bidResponseV2 = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(sceneImpl.bidResponseV2)) {
                sceneImpl.bidResponseV2 = "";
            }
        }
    }

    private static JSONObject writeFields(SceneImpl sceneImpl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Nested models go through putJsonModel with no check here, unlike the scalar fields
        // below.
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), sceneImpl.urlPackage);
        // Zero numbers are omitted and read back as 0 by optLong or optInt; for example, a posId
        // of 0 leaves no key and parses again as 0.
        if (sceneImpl.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.posId);
        }
        if (sceneImpl.entryScene != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.entryScene);
        }
        if (sceneImpl.adNum != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.adNum);
        }
        if (sceneImpl.action != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.action);
        }
        if (sceneImpl.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.width);
        }
        if (sceneImpl.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.height);
        }
        if (sceneImpl.adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.adStyle);
        }
        if (sceneImpl.screenOrientation != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.screenOrientation);
        }
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), sceneImpl.mKsAdLabel);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), sceneImpl.splashExtraData);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), sceneImpl.nativeAdExtraData);
        // A null or empty string is skipped and reads back as "", so a null promoteId becomes ""
        // after a round trip.
        if (sceneImpl.promoteId != null && !sceneImpl.promoteId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.promoteId);
        }
        if (sceneImpl.comment != null && !sceneImpl.comment.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.comment);
        }
        if (sceneImpl.userCommRateBuying != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.userCommRateBuying);
        }
        if (sceneImpl.userCommRateSharing != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.userCommRateSharing);
        }
        if (sceneImpl.backUrl != null && !sceneImpl.backUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.backUrl);
        }
        if (sceneImpl.bidResponse != null && !sceneImpl.bidResponse.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.bidResponse);
        }
        if (sceneImpl.bidResponseV2 != null && !sceneImpl.bidResponseV2.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sceneImpl.bidResponseV2);
        }
        // When the caller passed an object, that same object is returned with these keys added;
        // any key whose field holds a default is left as it was.
        return json;
    }
}
