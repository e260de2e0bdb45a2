/* Stand-in for the ad SDK's RewardCard (not served): only holds the nested model the parsers use. */
package com.kwad.components.ad.reward;

import com.kwad.sdk.core.response.a.a;

public final class RewardCard {
    public static final class Info extends a {
        public int style;
        public String title;
        public String firstText;
        public String secondText;
        public String thirdText;
        public String fourthText;
        public String fifthText;
        public String sixthText;
        public String seventhText;
        public String eighthText;
    }
}
