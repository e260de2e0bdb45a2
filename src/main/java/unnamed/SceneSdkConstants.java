/*
 * Defines string keys and store names, grouped by feature in nested interfaces. Each group pairs a
 * name constant with an inner interface of keys, and callers refer to them by full path, such as
 * SceneSdkConstants.OtherKeys.OtherPreferenceKeys.OAID_LOCAL. The top-level APP_LAUNCH_AD_LIST_KEY
 * (scene_sdk_app_launch_ad_list) and AppLaunchKeys.KEY_APP_LAUNCH_AD_LIST (key_app_launch_ad_list)
 * are different strings and so name different entries.
 */
package unnamed;

/**
 * Every field here is implicitly public static final and a compile-time constant, so its value is
 * copied into the classes that use it. After a value changes, those classes must be recompiled,
 * and lookups with the new string will not match entries written under the old one.
 * RECORD_APP_INSTALL_TIME_KEY, for example, evaluates to "scene_sdk_record_app_install_time".
 */
public interface SceneSdkConstants {

    //每个sp的标签前缀
    String SCENE_SDK_NAME = "scene_sdk";

    //记录应用安装时间的key
    String RECORD_APP_INSTALL_TIME_KEY = SCENE_SDK_NAME + "_record_app_install_time";

    //展示过的应用开屏广告列表
    String APP_LAUNCH_AD_LIST_KEY = SCENE_SDK_NAME + "_app_launch_ad_list";

    // 标准权限配置
    interface StandardPermissions{
        //标准权限配置
        String STANDARD_PERMISSIONS = "STANDARD_PERMISSIONS";
        /**
         * Each value equals its field name, so IMEI_TITLE and HAS_AUTO_CHECK_STANDARD are stored
         * as those exact uppercase strings.
         */
        interface PermissionKeys{
            //标准权限序列号的key
            String IMEI_TITLE = "IMEI_TITLE";
            //标准权限自检的key
            String HAS_AUTO_CHECK_STANDARD = "HAS_AUTO_CHECK_STANDARD";
        }
    }

    //应用运营状态
    interface AppOperationStatus{
        //应用运营状态
        String APP_OPERATION_STATUS = "APP_OPERATION_STATUS";
        /**
         * Three keys, again spelled the same as their field names; APP_OPERATION_STATUS above
         * names the group they belong to.
         */
        interface AppOperationKeys{
            //SDK业务内是否可运营
            String APP_IS_OPERATION = "APP_IS_OPERATION";
            //停止运营提示标题
            String APP_STOP_OPERATION_TITLE = "APP_STOP_OPERATION_TITLE";
            //停止运营提示内容
            String APP_STOP_OPERATION_CONTENT = "APP_STOP_OPERATION_CONTENT";
        }
    }

    //账号相关
    interface AccountKeys{
        /**
         * A literal, not built from SCENE_SDK_NAME, so changing that prefix leaves this name
         * unchanged.
         */
        String ACCOUNT_SCENE = "scene_adk_account";
        /**
         * Three keys whose values match their identifiers.
         */
        interface AccountLogoutKeys{
            //账号是否已经申请注销账号
            String ACCOUNT_IS_LOGOUT = "ACCOUNT_IS_LOGOUT";
            //账号判断当前账号是否可以取消注销
            String ACCOUNT_IS_CAN_CANCEL_LOGOUT = "ACCOUNT_IS_CAN_CANCEL_LOGOUT";
            //账号注销时间
            String ACCOUNT_CANCEL_TIME = "ACCOUNT_CANCEL_TIME";
        }
    }

    /**
     * Group name plus the keys nested one level deeper in SensorsDataPreferenceKeys.
     */
    interface SensorsDataKeys{
        /**
         * Value written the same as the field name.
         */
        String SENSORS_DATA_CONST = "SENSORS_DATA_CONST";
        /**
         * Eight keys that mix lowercase values such as record_activity_create_date with uppercase
         * ones equal to their names; lookups must use the exact case, since Java string comparison
         * is case-sensitive.
         */
        interface SensorsDataPreferenceKeys  {
            //记录activity创建的时间
            String RECORD_ACTIVITY_CREATE_DATE = "record_activity_create_date";
            //app进入前台时间记录
            String APP_START_TIME = "app_start_time";
            //app进入后台时间记录
            String APP_PAUSED_TIME = "app_paused_time";
            //公共属性
            String SUPER_PROPERTIES = "SUPER_PROPERTIES";
            //标识APP第一次启动
            String KEY_FIRST_START = "KEY_FIRST_START";
            //首次上报 激活后访问时长 标志位
            String HAS_UPLOAD_ALIVE_TIMES_FIRST_TIME = "has_upload_alive_times_first_time";
            //激活后访问 时长的记录 单位时间 次数
            String RECORD_ACTIVITY_CREATE_TIMES = "record_activity_create_times";
            /**
             * The one key in this group without a description; its value is its own name.
             */
            String KEY_FIRST_DAY = "KEY_FIRST_DAY";
        }
    }
    //广告展示记录
    interface AdRecordKeys{
        /**
         * Literal name with no prefix or separator, independent of SCENE_SDK_NAME.
         */
        String AD_RECORD_NAME = "adrecord";
        interface AdKeys{
            /**
             * The group's only key, lowercase with a key_ prefix.
             */
            String KEY_AD_SHOW = "key_ad_show";
        }
    }
    /**
     * The largest group: one name constant plus OtherPreferenceKeys, whose values mostly start
     * with key_; the exit-tip and reward-dialog keys further down do not.
     */
    interface OtherKeys{
        /**
         * Literal value, not derived from SCENE_SDK_NAME.
         */
        String OTHER_PREFERENCE_NAME = "scenesdkother";
        /**
         * 自有常量
         */
        interface OtherPreferenceKeys{
            /**
             * 隐私类别配置
             */
            String PRIVACY_CATEGORY_CONFIG = "PRIVACY_CATEGORY_CONFIG";
            /**
             *  原始渠道
             * */
            String SOURCE_ACTIVITY_CHANNEL = "key_source_activity_channel";
            /**
             * 是否为自然量
             * */
            String SOURCE_IS_NATURE_CHANNEL = "key_source_is_nature_channel";
            /**
             * 是否为归因到的自然量
             * */
            String SOURCE_IS_LOGIC_NATURE = "key_source_isLogicNature";
            /**
             * 归因回调数据
             * */
            String SOURCE_ATTRIBUTION_BEAN = "key_source_attribution_bean";
            /**
             * 请求attribution是否成功
             */
            String HAS_REQUEST_ATTRIBUTION = "key_has_request_attribution";

            /**
             * 是否归因成功
             */
            String SOURCE_IS_ATTRIBUTION_SUCCESS = "key_source_isAttributionSuccess";

            /**
             * attributionStatus字段
             */
            String SOURCE_ATTRIBUTION_STATUS = "key_source_attributionStatus";
            /**
             * attributionType字段
             */
            String SOURCE_ATTRIBUTION_TYPE = "key_source_attributionType";
            /**
             * 保存oaid信息
             */
            String OAID_LOCAL = "key_oaid_local";
            /**
             * 是否已经上报过oaid成功事件
             */
            String OAID_HAS_UPLOAD_STATISTICS = "key_oaid_has_upload_statistics";

            /**
             * 获取oaid是否已超时
             */
            String OAID_HAS_TIMEOUT = "key_oaid_has_timeout";

            /**
             * App安装时间
             */
            String APP_INSTALL_TIME = "key_app_install_time";

            //已经同意过最新版的用户协议
            String HAS_AGREE_PRIVACY = "key_has_agree_privacy";

            //用户协议版本
            String PRIVACY_AGREEMENT_VERSION_V2 = "key_privacy_agreement_version_v2";

            //APP首次启动时间
            String APP_FIRST_LAUNCH_TIME = "key_app_first_launch_time";

            //记录cdid的唯一标志
            String CDID_RECORD = "key_cdid_record";

            //上报的包名列表
            String ATTRIBUTION_PACKAGE_LIST = "key_attribution_package_list";

            //动态ad id
            String DYNAMIC_AD_ID = "key_dynamic_ad_id";

            //动态 json 数据
            String DYNAMIC_ID_JSON = "key_dynamic_id_json";

            //统计每日广告点击次数
            String AD_GUIDE_CLICK_AD_TIME = "key_ad_guide_click_ad_time";


            /**
             * 是否自动弹出过对话框
             */
            String AD_GUIDE_IS_AUTO_SHOW_DIALOG = "key_ad_guide_is_auto_show_dialog";


            /**
             * 上一次自动弹框的时间
             */
            String AD_GUIDE_AUTO_SHOW_DIALOG_TIME = "key_ad_guide_auto_show_dialog_time";


            /**
             * 保护时长
             */
            String AD_GUIDE_PROTECT_TIME = "key_ad_guide_protect_time";


            /**
             * 每日广告点击次数
             */
            String AD_GUIDE_LIMIT_NUM_BY_DAY = "key_ad_guide_limit_num_by_day";


            /**
             * 首次打开APP时间
             */
            String AD_GUIDE_FIRST_OPEN_APP_TIME = "key_ad_guide_first_open_app_time";


            /**
             * 存APP首次打开时间 （SP文件中的时间）
             */
            String AD_GUIDE_CURRENT_TIME = "key_ad_guide_current_time";

            /**
             * 总的每日广告点击次数
             */
            String AD_GUIDE_LIMIT_TOTAL_NUM_BY_DAY = "key_ad_guide_limit_total_num_by_day";

            /**
             * The value lacks the key_ prefix most of its neighbours use; it is stored under
             * exactly this string.
             */
            String LAST_SHOW_EXIT_TIP_TIME = "last_show_exit_tip_time";

            /**
             * Same pattern as the key above: no key_ prefix, and the value is the lowercased field
             * name.
             */
            String LAST_AUTO_SHOW_DAY_REWARD_DIALOG_TIME = "last_auto_show_day_reward_dialog_time";


            /**
             * 小组件 弹窗展示数据
             * */
            String KEY_WIDGET_DIALOG_SHOW_DATA = "key_widget_dialog_show_data";

            /**
             * 小组件 不再展示
             * */
            String WIDGET_NOT_SHOW_AGAIN = "key_widget_not_show_again";


            /**
             * 小组件 弹窗开关判断
             * */
            String WIDGET_GUIDE_DIALOG_SWITCH = "key_widget_guide_dialog_switch";

            /**
             * 设备虚拟ID
             * */
            String DEVICE_VIRTUAL_ID = "key_device_virtual_id";

            /**
             * 推送消息开关
             * */
            String PUSH_MESSAGE_SWITCH = "key_push_message_switch";




            /**
             * 应用外广告插屏是否展开
             * */
            String QUIT_APP_DOWNLOAD_IS_OPEN = "key_quit_app_download_is_open";

            /**
             * 应用外广告是否弹窗
             * */
            String QUIT_APP_DOWNLOAD_IS_DIALOG = "key_quit_app_download_is_dialog";

            /**
             * 应用外广告插屏展开间隔时间
             * */
            String QUIT_APP_DOWNLOAD_INTERVAL_TIME = "key_quit_app_download_interval_time";

            /**
             * 应用外广告插屏展开总次数
             * */
            String QUIT_APP_DOWNLOAD_TOTAL_EACH_DAY = "key_quit_app_download_total_each_day";

            /**
             * 应用外广告插屏展开总花费次数
             * */
            String QUIT_APP_DOWNLOAD_COST_NUM = "key_quit_app_download_cost_num";

            /**
             * 应用外广告插屏展开计数时间
             * */
            String QUIT_APP_DOWNLOAD_COUNTER_TIME = "key_quit_app_download_counter_time";

            /**
             * 应用外广告插屏展开图片
             * */
            String QUIT_APP_DOWNLOAD_IMAGE = "key_quit_app_download_image";

            /**
             * 应用外广告插屏展开当前APPFILENAME
             * */
            String QUIT_APP_DOWNLOAD_CURR_APP_FILENAME = "key_quit_app_download_curr_app_filename";

            /**
             * 应用外广告插屏展开当前安装时间
             * */
            String QUIT_APP_DOWNLOAD_CURR_INSTALL_TIME = "key_quit_app_download_curr_install_time";

            /**
             * 首次开启应用外功能时间
             * */
            String AD_OUTSIDE_TABLE_PLAQUE_FIRST_OPEN_TIME = "key_ad_outside_table_plaque_first_open_time";

            /**
             * 应用外 表盘总开关
             * */
            String AD_OUTSIDE_TABLE_PLAQUE_SWITCH = "key_ad_outside_table_plaque_switch";

            /**
             * 小组件隐藏开关
             * */
            String WIDGET_INVISIBLE_SWITCH = "key_widget_invisible_switch";

            /**
             * 应用外 表盘有效期
             * */
            String AD_OUTSIDE_TABLE_PLAQUE_TIME_INTERVAL = "key_ad_outside_table_plaque_time_interval";

            /**
             * 应用外 表盘保护时间
             * */
            String AD_OUTSIDE_TABLE_PLAQUE_PROTECT_TIME = "key_ad_outside_table_plaque_protect_time";

            /**
             * 应用外 总次数
             * */
            String AD_OUTSIDE_TABLE_PLAQUE_LIMIT_NUM = "key_ad_outside_table_plaque_limit_num";

            /**
             * 应用外 操作时间
             * */
            String AD_OUTSIDE_TABLE_PLAQUE_OPERATE_TIME = "key_ad_outside_table_plaque_operate_time";

            /**
             * 应用外 操作个数
             * */
            String AD_OUTSIDE_TABLE_PLAQUE_OPERATE_NUM = "key_ad_outside_table_plaque_operate_num";

            /**
             * 小组件是否添加成功
             * */
            String WIDGET_HAS_ADD_SUCCESS = "key_widget_has_add_success";

            /**
             * 小组件拉取配置
             * */
            String WIDGET_CONFIG_REQUEST_DATA = "key_widget_config_request_data";

        }
    }
    //资讯视频 Guide 判断
    interface NewsKeys{
        /**
         * Literal name, not built from SCENE_SDK_NAME; its keys are in NewsPreferenceKeys.
         */
        String NEWS_NAME = "scene_adk_news";
        /**
         * Four keys, each the lowercased field name; the two offset keys differ only in their
         * final x or y.
         */
        interface NewsPreferenceKeys{
            /**
             * 是否展示过视频触屏引导
             * */
            String KEY_HAD_SHOW_VIDEO_TOUCH_GUIDE = "key_had_show_video_touch_guide";

            /**
             * 视频模块上一次展示的时间
             * */
            String KEY_LAST_SHOW_VIDEO_TAB_TIME = "key_last_show_video_tab_time";


            /**
             * 资讯奖励进度视图的偏移X
             * */
            String KEY_NEWS_REWARD_PROGRESS_VIEW_OFFSET_X = "key_news_reward_progress_view_offset_x";

            /**
             * 资讯奖励进度视图的偏移Y
             * */
            String KEY_NEWS_REWARD_PROGRESS_VIEW_OFFSET_Y = "key_news_reward_progress_view_offset_y";



        }
    }

    //应用启动相关
    interface AppLaunchKeys{

        /**
         * 上次上报安装时间的日期
         * */
        String KEY_LAST_UPLOAD_INSTALL_TIME = "key_last_upload_install_time";


        /**
         * 应用开屏广告展示列表
         * */
        String KEY_APP_LAUNCH_AD_LIST = "key_app_launch_ad_list";


        /**
         * 应用开屏广告配置
         * */
        String KEY_APP_LAUNCH_AD_CONFIG = "key_app_launch_ad_config";


    }
}
