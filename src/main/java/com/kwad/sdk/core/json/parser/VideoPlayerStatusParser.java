/*
 * Maps a video player status between its model and JSON using two integer fields, a player type
 * and a player behavior, through interface methods that cast the model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoPlayerStatusParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFromJson((VideoPlayerStatus) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((VideoPlayerStatus) jsonModel, jSONObject);
    }

    private static void parseFromJson(VideoPlayerStatus videoPlayerStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        videoPlayerStatus.mVideoPlayerType = jSONObject.optInt(StringDecoder.decode("", ""));
        // The fallback for a missing behavior key is a decoded string passed to new Integer. It is
        // evaluated on every call and throws NumberFormatException if that text is not an integer.
        videoPlayerStatus.mVideoPlayerBehavior = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject toJson(VideoPlayerStatus videoPlayerStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (videoPlayerStatus.mVideoPlayerType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayerStatus.mVideoPlayerType);
        }
        // Written even when zero, because a reader would otherwise substitute the decoded fallback
        // above instead of 0.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayerStatus.mVideoPlayerBehavior);
        return jSONObject;
    }
}
