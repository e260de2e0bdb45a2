/* Stand-in for Umeng share (not served): its switches. */
package com.umeng.socialize;

public class Config {
    private static boolean miniPreview;

    /** Shares mini programs in their preview version. */
    public static void setMiniPreView() {
        miniPreview = true;
    }
}
