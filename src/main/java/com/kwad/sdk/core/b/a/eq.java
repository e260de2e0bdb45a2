/*
 * Maps a com.kwad.sdk.commercial.g.b model to and from JSON: a copies status, OP, url, apj and apq
 * out of a JSON object, and b passes the ones not at their default to putValue and then returns
 * the object. Keys come from StringDecoder.decode, and the public overrides cast the b_2 argument,
 * so passing another model type throws ClassCastException.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class eq implements d_2 {
  
  @Override
  public final void a(b_2 inModel, JSONObject s) {
    a((com.kwad.sdk.commercial.g.b) inModel, s);
  }

  @Override
  public final JSONObject b(b_2 inModel, JSONObject s) {
    return b((com.kwad.sdk.commercial.g.b) inModel, s);
  }

  private static void a(com.kwad.sdk.commercial.g.b model, JSONObject jsonObject) {
    if (jsonObject == null) {
      return;
    }

    // status and OP read as 0 when absent or not numeric, matching b, which leaves 0 out.
    model.status = jsonObject.optInt(StringDecoder.decode("", ""));

    model.OP = jsonObject.optInt(StringDecoder.decode("", ""));

    model.url = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.url)) {
      model.url = "";
    }

    model.apj = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.apj)) {
      model.apj = "";
    }

    model.apq = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(model.apq)) {
      model.apq = "";
    }
  }

  /**
   * Keys already present in a supplied jsonObject are kept when the matching field is at its
   * default, since nothing is removed.
   */
  private static JSONObject b(
          com.kwad.sdk.commercial.g.b model, JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    if (model.status != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.status);
    }

    if (model.OP != 0) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.OP);
    }

    if (model.url != null && !model.url.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.url);
    }

    if (model.apj != null && !model.apj.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.apj);
    }

    if (model.apq != null && !model.apq.equals("")) {
      com.kwad.sdk.utils.t.putValue(jsonObject, StringDecoder.decode("", ""), model.apq);
    }
    return jsonObject;
  }
}
