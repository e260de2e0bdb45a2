/*
 * Reads the remaining license and playback durations from a DrmSession's key status map, turning
 * absent or unparseable entries into a fixed fallback value.
 */
package unnamed;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

import java.util.Map;

public final class DrmDurationUtil {
    public static final String LICENSE_DURATION_KEY = "LicenseDurationRemaining";
    public static final String PLAYBACK_DURATION_KEY = "PlaybackDurationRemaining";

    /**
     * Here key is the status map and value is the entry name being looked up. A null map, a
     * missing entry, or text that Long.parseLong rejects (such as "12.5") all fall through to the
     * fallback constant. The number is parsed as-is, without any unit change.
     */
    public static long parseDurationMillis(Map<String, String> key, String value) {
        try {
            if (key != null) {
                String string = key.get(value);
                if (string != null) {
                    return Long.parseLong(string);
                }
            }
        } catch (NumberFormatException unused) {
        }
        return -9223372036854775807L;
    }

    @Nullable
    public static Pair<Long, Long> getRemainingDurations(DrmSession drmSession) {
        // A null status map returns null rather than a pair of fallback values.
        Map<String, String> keyStatus = drmSession.queryKeyStatus();
        if (keyStatus == null) {
            return null;
        }
        return new Pair<>(Long.valueOf(parseDurationMillis(keyStatus, LICENSE_DURATION_KEY)), Long.valueOf(parseDurationMillis(keyStatus, PLAYBACK_DURATION_KEY)));
    }
}
