/* Stand-in for the ad SDK's ProxyFactory (not served): hands out the HTTP proxy used when the proxy setting is on. */
package com.kwad.sdk;

import com.kwad.sdk.core.network.proxy.AlternativeHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;

public final class ProxyFactory {
    private ProxyFactory() {
    }

    public static AdHttpProxy getHttpProxy() {
        return new AlternativeHttpProxy();
    }
}
