/*
 * Groups SDK string constants: a name and some keys, base hosts for each environment, API paths
 * relative to those hosts, and storage paths. StoragePaths starts from the public external storage
 * root. On Android 11 and later, without all-files access, useDocumentsFallback rebuilds every
 * path under the app's Documents files directory. These are mutable statics, so code that reads
 * them before the fallback runs sees the old root.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

public interface SdkConstants {
    /**
     * Interface fields are implicitly public static final.
     */
    String PATH_SEPARATOR = ApiConstants.FILE_SEPARATOR;
    String SDK_NAME = "ygsdk";
    String START_FROM_KEY = "start_from";
    String ACTIVITY_ID_KEY = "activityId";
    String ACTIVITY_ENTRANCE_KEY = "activityEntrance";

    /**
     * Base hosts for the test, pre-release, staging and production environments; each ends with a
     * slash.
     */
    interface Hosts {
        String TEST_HOST = "http://test.alpha-platform.example/";
        String PRE_HOST = "http://pre.alpha-platform.example/";

        String COMMERCE_TEST_HTTP_HOST = "http://commerce-test.gamma-platform.example/";
        String COMMERCE_DEV_HOST = "http://commerce-dev.gamma-platform.example/";

        String MAIN_HOST = "https://alpha-platform.example/";
        String COMMERCE_HOST = "https://commerce.alpha-platform.example/";
        String STAGING_HOST = "https://stg.beta-platform.example/";
        String INDICATOR_HOST = "https://indicator.beta-platform.example/";
        String SDK_HOST = "https://sdk.beta-platform.example/";
        String COMMON_HOST = "https://common.beta-platform.example/";
        String STAT_HOST = "https://stat.beta-platform.example/";

        String COMMERCE_TEST_HOST = "https://commerce-test.gamma-platform.example/";
    }

    /**
     * Paths are relative to a host and each begins with a slash. UPLOAD_SHENCE_USER_PROPERTY_PATH
     * and UPLOAD_USER_PROPERTY_PATH hold the same text.
     */
    interface ApiPaths {
        String SENSOR_EVENT_PATH = "/api/sensor/event";
        String PB_GROUP_RULE_LIST_PATH = "/api/pb/groupRuleList";
        String RULE_LIST_PATH = "/api/pb/ruleList";
        String GLOBAL_CONFIG_PATH = "/api/pb/globalConfig";
        String AUTO_V3_STRATEGY_LIST_PATH = "/api/pb/autoV3StrategyList";
        String AUTO_STRATEGY_LIST_PATH = "/api/pb/autoStrategyList";
        String AD_GROUP_PRE_LOAD_PATH = "/api/ad/group/config/preLoad";
        String AD_GROUP_RULE_LIST_PATH = "/api/ad/group/config/ruleList";
        String AD_GROUP_AUTO_V2_STRATEGY_PATH = "/api/ad/group/config/v2/autoStrategyList";
        String AD_GROUP_AUTO_V3_STRATEGY_PATH = "/api/ad/group/config/v3/autoStrategyList";
        String AD_GROUP_POS_LIST_PATH = "/api/ad/group/config/posList";
        String RATE_POOL_CONFIG_PATH = "/api/ad/group/config/ratePoolConfig";
        String PRE_LOAD_LIST_PATH = "/api/ad/config/v2/preLoadList";
        String AD_CONFIG_RULE_LIST_PATH = "/api/ad/config/v2/ruleList";
        String AD_CONFIG_RATE_POOL_PATH = "/api/ad/config/v2/ratePoolConfig";
        String POS_LIST_PATH = "/api/ad/config/v2/posList";
        String UPLOAD_SHENCE_DATA_PATH = "/api/common/uploadShenceData";

        String UPLOAD_SHENCE_USER_PROPERTY_PATH = "/api/common/uploadShenceUserProperty";

        String UPLOAD_USER_PROPERTY_PATH = "/api/common/uploadShenceUserProperty";
        String COMBINE_GLOBAL_CONFIG_PATH = "/api/ad/config/v2/combineGlobalConfig";
        String AD_ERROR_PATH = "/api/error/adError";

        String COIN_CIDE_TOTAL_PACKAGE_PATH = "/api/countCoinCide/getTotalPackage";
        String INSERT_COIN_CIDE_PACKAGE_PATH = "/api/countCoinCide/insertCoinCidePackage";
        String CHECK_STATUS_PATH = "/api/account/checkStatus";
        String RESTORE_ACCOUNT_PATH = "/api/account/restoreAccount";
        String PROTOCOL_NOTICE_PATH = "/common/protocol/getProtocolNotice";
        String SDK_CONFIG_SEND_LOG_PATH = "/api/sdkConfig/sendLog";
        String UPLOAD_AD_TIMES_PATH = "/api/uploadAdTimes";
    }

    /**
     * A nested class rather than an interface, so its fields can be reassigned at runtime.
     */
    class StoragePaths {
        @TargetApi(30)
        public static void useDocumentsFallback(Context context) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                // 无权限时将 外部存储根目录 改为 Documents 目录
                EXTERNAL_STORAGE_ROOT = StorageUtils.getExternalFilesDir(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();

// 以下目录设置需要与上面的变量的“默认值”保持一致，如果前面的变量有改动，这里也同步修改一下
                SDK_ROOT_DIR = EXTERNAL_STORAGE_ROOT + PATH_SEPARATOR + SdkConstants.SDK_NAME;
                IMAGE_CACHE_DIR = SDK_ROOT_DIR + PATH_SEPARATOR + "image_cache";

                LOG_TEST_FILE = SDK_ROOT_DIR + PATH_SEPARATOR + AppUtils.getAppPackageName() + "_" + "log_test_file.txt";

                DOWNLOAD_DIR = SDK_ROOT_DIR + PATH_SEPARATOR + "app_download";
            }
        }

        /**
         * Static initializers run in textual order, and Java rejects a forward reference by simple
         * name here, so the root must stay above the paths built from it.
         */
        public static String EXTERNAL_STORAGE_ROOT = Environment.getExternalStorageDirectory().getPath();
        public static String SDK_ROOT_DIR = EXTERNAL_STORAGE_ROOT + PATH_SEPARATOR + SdkConstants.SDK_NAME;

        public static String IMAGE_CACHE_DIR = SDK_ROOT_DIR + PATH_SEPARATOR + "image_cache";
        /**
         * Built as SDK root, separator, the app package name, then "_log_test_file.txt". AppUtils
         * is called when the class initializes.
         */
        public static String LOG_TEST_FILE = SDK_ROOT_DIR + PATH_SEPARATOR + AppUtils.getAppPackageName() + "_" + "log_test_file.txt";

        public static String DOWNLOAD_DIR = SDK_ROOT_DIR + PATH_SEPARATOR + "app_download";
    }
}
