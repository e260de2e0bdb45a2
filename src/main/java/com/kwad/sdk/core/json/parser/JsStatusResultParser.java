/*
 * Converts a DownloadProgressHandler.DownloadStatus, a double progress and an int status, to and
 * from JSON through the cast-and-delegate parseJson and toJson.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringCipher;

public final class JsStatusResultParser implements JsonParser2 {
    private static void readFromJson(com.kwad.components.core.webview.jshandler.DownloadProgressHandler.DownloadStatus downloadStatus, JSONObject jsonObject) {
        // A null object leaves both fields untouched.
        if (jsonObject == null) {
            return;
        }
        // optDouble returns NaN, not 0, when the key is missing or not numeric, so an absent
        // progress is read as NaN.
        downloadStatus.progress = jsonObject.optDouble(StringCipher.decode("", ""));
        // A missing status falls back to 0.
        downloadStatus.status = jsonObject.optInt(StringCipher.decode("", ""));
    }

    private static JSONObject writeToJson(com.kwad.components.core.webview.jshandler.DownloadProgressHandler.DownloadStatus downloadStatus, JSONObject jsonObject) {
        JSONObject target = jsonObject;
        if (jsonObject == null) {
            JSONObject newObject = new JSONObject();
            target = newObject;
        }
        // Only an exact 0.0 is skipped; any other value goes to putValue, including a NaN read
        // from a missing key.
        if (downloadStatus.progress != 0.0d) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), downloadStatus.progress);
        }
        // A status of 0 is omitted and reads back as 0.
        if (downloadStatus.status != 0) {
            JsonUtils.putValue(target, StringCipher.decode("", ""), downloadStatus.status);
        }
        return target;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFromJson((com.kwad.components.core.webview.jshandler.DownloadProgressHandler.DownloadStatus) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((com.kwad.components.core.webview.jshandler.DownloadProgressHandler.DownloadStatus) jsonModel, jsonObject);
    }
}
