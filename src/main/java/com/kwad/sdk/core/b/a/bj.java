/*
 * Moves the single int aaS of a tachikoma b.c model between the model and a JSONObject.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class bj implements d_2 {
   @Override
   public final void a(b_2 model, JSONObject json) {
      a((com.kwad.components.core.webview.tachikoma.b.c)model, json);
   }

   @Override
   public final JSONObject b(b_2 model, JSONObject json) {
      return b((com.kwad.components.core.webview.tachikoma.b.c)model, json);
   }

   private static void a(com.kwad.components.core.webview.tachikoma.b.c model, JSONObject json) {
      // A null JSONObject keeps the model's current aaS.
      if(json != null) {
         // falls back to a non-zero default when the key is absent
         model.aaS = json.optInt(StringDecoder.decode("", ""), (new Integer(StringDecoder.decode("", ""))).intValue());
      }
   }

   private static JSONObject b(com.kwad.components.core.webview.tachikoma.b.c model, JSONObject json) {
      if(json == null) {
         json = new JSONObject();
      }

      // Written even when zero, because the reader substitutes a non-zero default for a missing
      // key; dropping 0 here would make it come back changed.
      com.kwad.sdk.utils.t.putValue(json, StringDecoder.decode("", ""), model.aaS);
      return json;
   }
}
