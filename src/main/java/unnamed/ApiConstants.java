/*
 * Shared string and integer constants for the SDK: lookup keys, storage keys, ad platform names
 * and aliases, request and agreement paths, mode names and numbered code groups. Interface members
 * are implicitly public static final. All but FILE_SEPARATOR are compile-time constants, so their
 * values are copied into callers when those compile, and changing one needs those callers rebuilt.
 * Each nested interface is its own namespace, so names such as VALUE_1 repeat across groups and
 * callers qualify them, for example CodeGroup2.VALUE_1.
 */
package unnamed;

import java.io.File;

public interface ApiConstants {
    /**
     * Every prefixed LookupKeys value is built from this, so changing it renames all of those keys
     * at once.
     */
    String TAG_PREFIX = "ygsdk";

    // Lookup keys
    interface LookupKeys {
        /**
         * Each key is a concatenation of constants, so it stays a compile-time constant and can
         * serve as a switch case label. YG_MTS alone has no prefix, so a prefix change leaves it
         * untouched.
         */
        String RECORD_AD_SHOW_COUNT = TAG_PREFIX + "_RECORD_AD_SHOW_COUNT";
        String DEBUGGING = TAG_PREFIX + "_DEBUGGING";
        String AD_CACHE_POOL = TAG_PREFIX + "_AD_CACHE_POOL";
        String INNER_SENSORS_DATA = TAG_PREFIX + "_INNER_SENSORS_DATA";
        String USER = TAG_PREFIX + "_USER";
        String AUTO_STG = TAG_PREFIX + "_AUTO_STG";
        String AD_LOADER_INTERCEPT = TAG_PREFIX + "_AD_LOADER_INTERCEPT";
        String AD_CACHE_NOTIFY = TAG_PREFIX + "_AD_CACHE_NOTIFY";
        String YG_MTS = "YG_MTS";
        String STAT_UPLOAD = TAG_PREFIX + "_STAT_UPLOAD";
        String AD_SOURCE = TAG_PREFIX + "_AD_SOURCE";
        String AD_LOAD = TAG_PREFIX + "_AD_LOAD";
        String AD_STATIST = TAG_PREFIX + "_AD_STATIST";
        String BEHAVIOR = TAG_PREFIX + "_BEHAVIOR";
        String NET_REQUEST = TAG_PREFIX + "_NET_REQUEST";
        String WIND_CONTROL = TAG_PREFIX + "_WIND_CONTROL";
        String PUSH = TAG_PREFIX + "_PUSH";
        String AD_HIGH_ECPM = TAG_PREFIX + "_AD_HIGH_ECPM";
    }

    interface StorageKeys {
        /**
         * These values carry no prefix, so StorageKeys.USER and LookupKeys.USER are different
         * strings and can't stand in for each other.
         */
        String USER = "USER";
        String DEBUG_AD_SOURCE = "Debug_Ad_Source";
    }

    // Ad platform names
    interface AdPlatformNames {
        /**
         * Casing is mixed across names (baidu and tanx are lowercase, GDT is uppercase), so
         * matching with equals is case-sensitive and a differently cased name won't match.
         */
        String CSJ = "CSJ";
        String GDT = "GDT";
        String BAIDU = "baidu";
        String KUAISHOU = "KuaiShou";
        String QTT = "QTT";
        String TOP_ON = "TopOn";
        String OPPO = "OPPO";
        String VIVO = "VIVO";
        String HUAWEI = "HUAWEI";
        /**
         * XIAOMI keeps its value and still compiles; each use only raises a deprecation warning.
         */
        @Deprecated
        String XIAOMI = "xiaomi";
        String VLOVEPLAY = "Vloveplay";
        String CSJ_MEDIATION = "CSJMediation";
        String BEIZI = "BeiZi";
        String SIGMOB = "Sigmob";
        String HUDONG = "HuDong";
        String TANX = "tanx";
        String MOBVISTA = "mobvista";
        String BINGOMOBI = "bingomobi";
        String MUSTANG = "Mustang";
        String IQIYI = "IQIYI";
        String METEOR = "meteor";
        String COMMONAD = "commonad";
        String UMENG = "Umeng";
        String ZHONGJIAN = "ZhongJian";
        String EMPTY = "EMPTY";
        String ALL = "ALL";
    }

    interface ExtraKeys {
        String AVG = "avg";
        String AD_PLATFORM = "adPlatform";
        String AD_PLATFORM_ID = "adPlatformId";
    }

    interface AdPlatformAliases {
        /**
         * CSJ_MEDIATION, TOP_ON and MUSTANG hold the same strings as the AdPlatformNames members
         * of the same name, so equals matches across both groups; XMILES has no counterpart there.
         */
        String CSJ_MEDIATION = "CSJMediation";
        String TOP_ON = "TopOn";
        String MUSTANG = "Mustang";
        String XMILES = "Xmiles";
    }

    // Public key
    String PUBLIC_KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ==";

    /**
     * This is the one member that is not a compile-time constant: it is read from File.separator
     * when the interface initializes. It therefore follows the running platform and can't be used
     * as a case label.
     */
    String FILE_SEPARATOR = File.separator;

    // Paths
    interface ApiPaths {
        /**
         * These paths begin with a slash, while the AgreementPaths values do not and already carry
         * a query string.
         */
        String SDK_CONFIG = "/api/adPlugin/config/sdk";
        String DESKTOP_PENDANT_SWITCH = "/api/common/desktopPendant/switch";
    }

    interface AgreementPaths {
        /**
         * The two agreement paths differ only in the type query value, 1 or 2.
         */
        String TYPE_1 = "scenead-frontend/agreement?type=1";
        String TYPE_2 = "scenead-frontend/agreement?type=2";
    }

    interface ModeNames {
        String DEFAULT = "Default";
        String INFO_CLEAR = "InfoClear";
    }

    /**
     * In each CodeGroup the member name restates its int value. Members are listed out of numeric
     * order, which has no effect, and a set may skip numbers; CodeGroup9, for example, holds 1, 2
     * and 4.
     */
    interface CodeGroup1 {
        int VALUE_2 = 2;
        int VALUE_1 = 1;
    }
    interface CodeGroup2 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
    }
    interface CodeGroup3 {
        int VALUE_1 = 1;
    }
    interface CodeGroup4 {
        int VALUE_2 = 2;
        int VALUE_1 = 1;
        int VALUE_3 = 3;
    }
    interface CodeGroup5 {
        int VALUE_9 = 9;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_3 = 3;
    }
    interface CodeGroup6 {
        int VALUE_4 = 4;
        int VALUE_8 = 8;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_12 = 12;
        int VALUE_3 = 3;
    }
    interface CodeGroup7 {
        int VALUE_12 = 12;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_3 = 3;
    }
    interface CodeGroup8 {
        int VALUE_8 = 8;
        int VALUE_4 = 4;
        int VALUE_9 = 9;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_10 = 10;
        int VALUE_3 = 3;
    }
    interface CodeGroup9 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_4 = 4;
    }
    interface CodeGroup10 {
        int VALUE_8 = 8;
        int VALUE_9 = 9;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_12 = 12;
        int VALUE_4 = 4;
    }
    interface CodeGroup11 {
        int VALUE_1 = 1;
        int VALUE_3 = 3;
        int VALUE_6 = 6;
        /**
         * VALUE_MINUS_1 is the only negative code and is deprecated, but it keeps its value and
         * still compiles with a warning.
         */
        @Deprecated
        int VALUE_MINUS_1 = -1;
        int VALUE_2 = 2;
        int VALUE_5 = 5;
        int VALUE_4 = 4;
    }
    interface CodeGroup12 {
        int VALUE_12 = 12;
        int VALUE_8 = 8;
        int VALUE_9 = 9;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_5 = 5;
        int VALUE_4 = 4;
    }
    interface CodeGroup13 {
        int VALUE_1 = 1;
        int VALUE_6 = 6;
        int VALUE_8 = 8;
    }
    interface CodeGroup14 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_4 = 4;
    }
    interface CodeGroup15 {
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_3 = 3;
        int VALUE_7 = 7;
    }
    interface CodeGroup16 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
    }
    interface CodeGroup17 {
        /**
         * CodeGroup17 is the only group that includes 0.
         */
        int VALUE_0 = 0;
        int VALUE_1 = 1;
    }
    interface CodeGroup18 {
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_1 = 1;
        int VALUE_8 = 8;
    }
    interface CodeGroup19 {
        int VALUE_1 = 1;
    }
    interface CodeGroup20 {
        int VALUE_1 = 1;
    }
    interface CodeGroup21 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
    }
    interface CodeGroup22 {
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_7 = 7;
        int VALUE_3 = 3;
    }
    interface CodeGroup23 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
    }
    interface CodeGroup24 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_5 = 5;
        int VALUE_4 = 4;
        int VALUE_6 = 6;
    }
    interface CodeGroup25 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
    }
    interface CodeGroup26 {
        int VALUE_4 = 4;
        int VALUE_7 = 7;
        int VALUE_10 = 10;
        int VALUE_1 = 1;
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_9 = 9;
        int VALUE_11 = 11;
        int VALUE_6 = 6;
    }
    interface CodeGroup27 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
    }
    interface CodeGroup28 {
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_7 = 7;
        int VALUE_3 = 3;
    }
    interface CodeGroup29 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
    }
    interface CodeGroup30 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
    }
    interface CodeGroup31 {
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_3 = 3;
    }
    interface CodeGroup32 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
    }
    interface CodeGroup33 {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
    }
    interface CodeGroup34 {
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
    }
    interface CodeGroup35 {
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        /**
         * LEGACY_VALUE_5 and VALUE_5 are both 5, so one switch can't list both as case labels, and
         * a code of 5 can't reveal which of the two was meant.
         */
        @Deprecated
        int LEGACY_VALUE_5 = 5;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        /**
         * Deprecated codes here and in CodeGroup36 keep their values, so previously stored codes
         * still compare equal to them.
         */
        @Deprecated
        int VALUE_7 = 7;
        int VALUE_9 = 9;
        int VALUE_8 = 8;
        @Deprecated
        int VALUE_3 = 3;
        int VALUE_10 = 10;
        int VALUE_11 = 11;
        int VALUE_5 = 5;
    }
    interface CodeGroup36 {
        @Deprecated
        int VALUE_7 = 7;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_6 = 6;
        @Deprecated
        int VALUE_9 = 9;
        int VALUE_8 = 8;
        int VALUE_11 = 11;
        int VALUE_10 = 10;
        int VALUE_12 = 12;
        int VALUE_13 = 13;
        int VALUE_14 = 14;
        int VALUE_15 = 15;
        int VALUE_18 = 18;
    }
    /**
     * CodeGroup37 is the largest set, 19 codes between 1 and 29, with gaps at 3, 9 to 11, 13 and
     * 14, 18 and 19, 24 and 28.
     */
    interface CodeGroup37 {
        int VALUE_5 = 5;
        int VALUE_22 = 22;
        int VALUE_29 = 29;
        int VALUE_17 = 17;
        int VALUE_7 = 7;
        int VALUE_4 = 4;
        int VALUE_15 = 15;
        int VALUE_1 = 1;
        int VALUE_25 = 25;
        int VALUE_20 = 20;
        int VALUE_27 = 27;
        int VALUE_2 = 2;
        int VALUE_8 = 8;
        int VALUE_21 = 21;
        int VALUE_6 = 6;
        int VALUE_26 = 26;
        int VALUE_12 = 12;
        int VALUE_16 = 16;
        int VALUE_23 = 23;
    }
    interface CodeGroup38 {
        int VALUE_5 = 5;
        int VALUE_8 = 8;
        int VALUE_3 = 3;
        int VALUE_9 = 9;
        int VALUE_7 = 7;
        int VALUE_6 = 6;
        int VALUE_10 = 10;
        int VALUE_12 = 12;
        int VALUE_13 = 13;
        int VALUE_11 = 11;
        int VALUE_23 = 23;
        int VALUE_22 = 22;
    }
}
