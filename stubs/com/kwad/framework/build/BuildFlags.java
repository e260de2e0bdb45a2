/* Stand-in for the ad SDK's BuildFlags (not served): whether this is a debug build. */
package com.kwad.framework.build;

public final class BuildFlags {
    public static boolean isDebug;

    private BuildFlags() {
    }
}
