/* Stand-in for ExoPlayer 2's DRM session (not served): the key status the app reads durations from. */
package com.google.android.exoplayer2.drm;

import androidx.annotation.Nullable;

import java.util.Map;

public interface DrmSession {
    /** The key status of the session, or null when it has no keys. */
    @Nullable
    Map<String, String> queryKeyStatus();
}
