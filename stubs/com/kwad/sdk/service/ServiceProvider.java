/* Stand-in for the ad SDK's ServiceProvider (not served): a registry of services looked up by their interface. */
package com.kwad.sdk.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceProvider {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceProvider() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /** The registered service, or null when none is registered. */
    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
