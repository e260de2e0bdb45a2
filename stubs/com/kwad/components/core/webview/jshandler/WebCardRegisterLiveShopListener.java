/* Stand-in for the ad SDK's WebCardRegisterLiveShopListener (not served): only holds the nested model the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class WebCardRegisterLiveShopListener {
    public static final class AdLiveItemShopInfo extends a {
        public int status;
        public String title;
        public String url;
        public String price;
    }
}
