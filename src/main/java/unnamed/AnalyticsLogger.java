/*
 * Every logging method here has an empty body, so each call accepts its arguments and returns
 * without recording, sending or reading anything. Callers reach the methods through the shared
 * instance that getInstance returns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

/**
 * Deprecated. Do not use.
 */
@Deprecated
@KeepForSdk
public class AnalyticsLogger {
    /**
     * Created eagerly when the class loads. Because the field is public and not final, it can be
     * reassigned, and getInstance then returns whatever was assigned last.
     */
    public static AnalyticsLogger sInstance = new AnalyticsLogger();

    /**
     * All eight arguments are ignored. The annotations do not enforce anything at run time, so
     * null values pass without error.
     */
    @KeepForSdk
    public void logEvent(@RecentlyNonNull Context context, @RecentlyNonNull String gmsAppId, int eventType, @RecentlyNonNull String eventId, @RecentlyNonNull String eventData, @RecentlyNonNull String configPackage, int source, @RecentlyNonNull List<String> surfaces) {
    }

    @KeepForSdk
    public void logEventWithTimestamp(@RecentlyNonNull Context context, @RecentlyNonNull String gmsAppId, int eventType, @RecentlyNonNull String eventId, @RecentlyNonNull String eventData, @RecentlyNonNull String configPackage, int source, @RecentlyNonNull List<String> surfaces, long timestampMs) {
    }

    @KeepForSdk
    public void logIntentEvent(
            @RecentlyNonNull Context context,
            @RecentlyNonNull Intent intent,
            @RecentlyNonNull String eventId,
            @RecentlyNonNull String discriminant,
            @RecentlyNonNull String gmsAppId,
            int source,
            @RecentlyNonNull String action) {
    }

    @KeepForSdk
    public void logIntentReceived(
            @RecentlyNonNull Context context,
            @RecentlyNonNull Intent intent) {
    }

    /**
     * Like the other methods, this returns at once, so the component list, the IP flag and the
     * timestamp are never stored.
     */
    @KeepForSdk
    public void logEventDetails(
            @RecentlyNonNull Context context,
            @RecentlyNonNull String configPackage,
            @RecentlyNonNull String eventId,
            @RecentlyNonNull String gmsAppId,
            int source,
            @RecentlyNonNull List<String> components,
            boolean anonymizeIp,
            long eventTimestamp) {
    }

    @RecentlyNonNull
    @KeepForSdk
    public static AnalyticsLogger getInstance() {
        return sInstance;
    }
}
