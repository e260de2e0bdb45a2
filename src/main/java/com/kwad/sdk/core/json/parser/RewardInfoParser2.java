/*
 * Reads and writes the two integer values of a RewardParams as JSON. The public methods cast the
 * JsonModel and delegate to the static helpers, throwing ClassCastException for another type.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.model.RewardParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardInfoParser2 implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fromJson((RewardParams) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((RewardParams) jsonModel, jSONObject);
  }

  private static void fromJson(RewardParams rewardParams, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // The fallback value is itself stored as a decoded numeric string
    rewardParams.primaryValue = jSONObject.optInt(StringDecoder.decode("", ""),
        new Integer(StringDecoder.decode("", "")).intValue());
    // secondaryValue has no explicit fallback and becomes 0 when missing.
    rewardParams.secondaryValue = jSONObject.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject toJson(RewardParams rewardParams, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // primaryValue is written even when 0, so the key is always present and a stored 0 reads back
    // as 0 rather than as fromJson's fallback.
    JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardParams.primaryValue);
    if (rewardParams.secondaryValue != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), rewardParams.secondaryValue);
    }
    return jSONObject;
  }
}
