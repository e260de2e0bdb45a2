/*
 * Copies the string fields aFE, aFF, aFG and aFH of a com.kwad.sdk.core.webview.b.a.a model
 * between the model and a JSON object, each under a key from StringDecoder.decode. a replaces
 * every field, using an empty string when a key is missing or holds the text null, and b passes
 * only non-empty values to putValue on the given or a new object.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class es implements d_2 {
  
  @Override
  public final void a(b_2 inModel, JSONObject s) {
    a((com.kwad.sdk.core.webview.b.a.a) inModel, s);
  }

  @Override
  public final JSONObject b(b_2 inModel, JSONObject s) {
    return b((com.kwad.sdk.core.webview.b.a.a) inModel, s);
  }

  private static void a(
          com.kwad.sdk.core.webview.b.a.a model, JSONObject jsonObject) {
    if (jsonObject == null) {
      return;
    }

    model.aFE = jsonObject.optString(StringDecoder.decode("", ""));
    // Without this check a value whose text is null would be stored literally in aFE.
    if (JSONObject.NULL.toString().equals(model.aFE)) {
      model.aFE = "";
    }

    model.aFF = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.aFF)) {
      model.aFF = "";
    }

    model.aFG = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.aFG)) {
      model.aFG = "";
    }

    model.aFH = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.aFH)) {
      model.aFH = "";
    }
  }

  private static JSONObject b(
          com.kwad.sdk.core.webview.b.a.a model, JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    // For example, aFE = "x" is handed to putValue, while aFE = null adds nothing and a later
    // parse reads it back as "".
    if (model.aFE != null && !model.aFE.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aFE);
    }

    if (model.aFF != null && !model.aFF.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aFF);
    }

    if (model.aFG != null && !model.aFG.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aFG);
    }

    if (model.aFH != null && !model.aFH.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.aFH);
    }
    return jsonObject;
  }
}
