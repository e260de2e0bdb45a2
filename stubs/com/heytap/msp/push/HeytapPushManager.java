/* Stand-in for the Heytap push SDK (not served): this device has no Heytap push service. */
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static boolean isSupportPush(Context context) {
        return false;
    }

    /** No push service, so no registration id. */
    public static String getRegisterID() {
        return null;
    }
}
