/* Stand-in for the ad SDK's ConfigService (not served): the one setting the downloader asks about. */
package com.kwad.sdk.service.module;

public interface ConfigService {
    boolean isProxyEnabled();
}
