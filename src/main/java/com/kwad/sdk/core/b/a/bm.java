/*
 * Maps the int status of a jshandler at.a model to and from a JSONObject: a reads it and b writes
 * it, both under one decoded key.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class bm implements d_2 {
   @Override
   public final void a(b_2 model, JSONObject json) {
      a((com.kwad.components.core.webview.jshandler.at.a)model, json);
   }

   @Override
   public final JSONObject b(b_2 model, JSONObject json) {
      return b((com.kwad.components.core.webview.jshandler.at.a)model, json);
   }

   private static void a(com.kwad.components.core.webview.jshandler.at.a model, JSONObject json) {
      if(json != null) {
         model.status = json.optInt(StringDecoder.decode("", ""));
      }
   }

   private static JSONObject b(com.kwad.components.core.webview.jshandler.at.a model, JSONObject json) {
      if(json == null) {
         json = new JSONObject();
      }

      // A zero status adds no key, and optInt reads that absent key as 0, so the value survives a
      // round trip.
      if(model.status != 0) {
         com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.status);
      }

      return json;
   }
}
