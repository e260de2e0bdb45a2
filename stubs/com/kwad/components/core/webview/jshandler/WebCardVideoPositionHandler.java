/* Stand-in for the ad SDK's WebCardVideoPositionHandler (not served): only holds the nested models the parsers use. */
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.a.a;

public final class WebCardVideoPositionHandler {
    public static final class VideoPosition extends a {
        public double leftMarginRation;
        public double topMarginRation;
        public double widthRation;
        public double heightWidthRation;
        public int leftMargin;
        public int topMargin;
        public int width;
        public int height;
        public int borderRadius;

        public static final class KSAdJSCornerModel extends a {
            public double topLeft;
            public double topRight;
            public double bottomRight;
            public double bottomLeft;
        }
    }
}
