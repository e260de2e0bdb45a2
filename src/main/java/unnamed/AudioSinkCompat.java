/*
 * Three static methods with empty bodies take a listener, a preferred device or a start position
 * and drop it, leaving the given AudioSink unchanged.
 */
package unnamed;

import android.media.AudioDeviceInfo;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.audio.AudioSink;

/**
 * No-op helpers for {@link AudioSink}.
 */
public final class AudioSinkCompat {

    public static void setAudioSinkListener(
            AudioSink audioSink, @Nullable AudioSinkListener listener) {
    }

    /**
     * AudioDeviceInfo was added in API 23, hence the requirement.
     */
    @RequiresApi(23)
    public static void setPreferredDevice(
            AudioSink audioSink, @Nullable AudioDeviceInfo audioDeviceInfo) {
    }

    public static void setStartPositionUs(AudioSink audioSink, long startPositionUs) {

    }
}
