/* Stand-in for the ad SDK's a_2 (not served): only holds the nested model the parsers use. */
package com.kwad.sdk.core.webview.d;

import com.kwad.sdk.core.b_2;

public final class a_2 {
    public static final class a extends com.kwad.sdk.core.response.a.a implements b_2 {
        public String Xz;
        public int XA;
        public String azQ;
        public String XB;
        public int XC;
        public int sdkType;
        public String appVersion;
        public String appName;
        public String appId;
        public String aFT;
        public String aAH;
        public String aAG;
        public String XD;
        public String XE;
        public String model;
        public String XF;
        public int XG;
        public String XH;
        public int XI;
        public String XJ;
        public String XK;
        public String aFU;
        public boolean aFV;
        public int XL;
        public int XM;
        public String aux;
        public String auy;
        public String aAB;
        public String aAS;
        public int XN;
        public int XO;
        public String aFW;
    }
}
