/* Stand-in for the ad SDK's ViewRect model (not served): the same model as sdk.core.webview.bridge.model.ViewRect under a second name. */
package com.kwad.sdk.core.webview.data.model;

public final class ViewRect extends com.kwad.sdk.core.webview.bridge.model.ViewRect {
}
