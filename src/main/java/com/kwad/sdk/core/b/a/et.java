/*
 * Converts the int fields type and XY of a com.kwad.components.core.webview.jshandler.ai.a model
 * to and from JSON, each under a key from StringDecoder.decode; both sides treat 0 as unset, so a
 * missing key reads as 0 and a 0 is never written.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class et implements d_2 {
  
  @Override
  public final void a(b_2 inModel, JSONObject s) {
    a((com.kwad.components.core.webview.jshandler.ai.a) inModel, s);
  }

  @Override
  public final JSONObject b(b_2 inModel, JSONObject s) {
    return b((com.kwad.components.core.webview.jshandler.ai.a) inModel, s);
  }

  private static void a(
          com.kwad.components.core.webview.jshandler.ai.a model, JSONObject jsonObject) {
    if (jsonObject == null) {
      return;
    }

    // optInt also accepts a numeric string, so "3" is stored as 3, while a non-numeric value falls
    // back to 0.
    model.type = jsonObject.optInt(StringDecoder.decode("", ""));

    model.XY = jsonObject.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject b(
          com.kwad.components.core.webview.jshandler.ai.a model, JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    if (model.type != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.type);
    }

    if (model.XY != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.XY);
    }
    return jsonObject;
  }
}
