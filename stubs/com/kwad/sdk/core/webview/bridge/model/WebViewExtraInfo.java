/* Stand-in for the ad SDK's WebViewExtraInfo model (not served): the same model as sdk.core.webview.data.model.WebViewExtraInfo under a second name. */
package com.kwad.sdk.core.webview.bridge.model;

public final class WebViewExtraInfo extends com.kwad.sdk.core.webview.data.model.WebViewExtraInfo {
}
