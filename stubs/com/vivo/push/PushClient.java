/*
 * Stand-in for the Vivo push SDK (not served): this device has no Vivo push service. Turning push on
 * reports the SDK's "not supported" state (101), there is no registration id, and aliases are kept.
 */
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushClient {
    /** The state turnOnPush reports when the system has no Vivo push service. */
    public static final int STATE_NOT_SUPPORTED = 101;

    private static PushClient instance;
    private final Set<String> aliases = new LinkedHashSet<>();

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public void initialize() throws VivoPushException {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public String getRegId() {
        return null;
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        aliases.add(alias);
        if (listener != null) listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        aliases.remove(alias);
        if (listener != null) listener.onStateChanged(STATE_NOT_SUPPORTED);
    }
}
