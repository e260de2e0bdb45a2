/* Stand-in for the ad SDK's DebugFlags (not served): whether debug output is on. */
package com.kwad.framework.flags;

public final class DebugFlags {
    public static boolean isDebug;

    private DebugFlags() {
    }
}
