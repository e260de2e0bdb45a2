/*
 * Defines string constants that serve as keys, so callers refer to a named constant rather than
 * repeating a literal. The object holds no state and no methods, and it needs no setup or call
 * order; its only members are constants. Two nested objects, SignInKeys and DrawKeys, group a few
 * narrower keys, reached as EventKeys.SignInKeys and EventKeys.DrawKeys. Every constant, nested
 * ones included, has a distinct value, so no two names resolve to the same key. The doc comment on
 * each constant records what that key identifies.
 */
package unnamed

/**
 * Every member is a const val, so the compiler copies the string into each place that uses it.
 * After a value changes here, any module that reads it keeps the old string until that module is
 * recompiled too. Keys match only as exact strings, so case matters: isInstallAlipay's value
 * contains a capital letter and differs from an all-lowercase spelling. Adding a key takes one
 * more const val, and its value must differ from every existing one to keep the keys distinct.
 */
object EventKeys {
    /**
     * 创建视频,为了标识唯一性,Key使用模板id
     */
    const val appTemplate = "nice_app_template"

    /**
     * 点击处，标识模板ID
     */
    const val appTemplateId = "nice_app_template_id"

    /**
     * 点击处，标识模板类型
     */
    const val appTemplateType = "nice_app_template_type"

    /**
     * 点击处，标识模板名称
     */
    const val appTemplateName = "nice_app_template_name"


    /**
     * 点击处:标识模板所属类别
     */
    const val appTemplateCategory = "nice_app_template_category"


    /**
     * 模板的 tag 标签 VIP0 ：0 vip 可用  可完全观看    VIP1 ：1 vip 可用  可先看一个再看广告解锁    VIP2 ：2 vip 可用  必须看广告解锁      false：该模板非 vip 模板
     */
    const val templateLockType = "nice_template_lock_type"

    /**
     * 点击处：标识广告位id
     */
    const val adPosId = "nice_adpos_id"

    /**
     * 视频去广告：模板锁类型
     */
    const val videoAdLockType = "nice_videoAD_lock_type"

    /**
     * 标识打开APP时间，区分自动启动和自活跃
     */
    const val openTime = "nice_open_time"

    /**
     * 标识APP活跃启动，分为自启动和自活跃
     */
    const val activeStart = "nice_active_start"

    /**
     * 人脸数量
     */
    const val faceCount = "nice_face_count"

    /**
     * 点击处：标识模板type
     */
    const val materialTemplateType = "nice_material_template_type"

    /**
     * 点击处：标识模板名称
     */
    const val materialTemplateName = "nice_material_template_name"


    /**
     * 分享成功，记录此次视频是第几次分享
     */
    const val shareIndex = "nice_share_index"

    /**
     * 失败原因    包含 资源不存在  网络连接异常等...
     */
    const val failReason = "nice_fail_reason"


    /**
     * 推送事件
     */
    const val pushEvent = "nice_push_event"

    /**
     * 用户年龄
     */
    const val age = "nice_age"

    /**
     * 用户性别
     */
    const val sex = "nice_sex"

    /**
     * 公共参数  标识事件名称
     */
    const val coreEvent = "nice_core_event"

    /**
     * 标识页面名称
     */
    const val pageName = "nice_page_name"

    /**
     * 事件参数：点击处，自定义save和share按钮
     */
    const val materialEvent = "nice_material_event"


    /**
     * 首页的 mustang 弹窗id
     */
    const val mustangShowEvent = "nice_mustang_show_event"
    /**
     * 弹窗展示的场景
     */
    const val popupSource = "nice_popup_source"

    /**
     * 弹窗的标题
     */
    const val popupTitle = "nice_popup_title"

    /**
     * 弹窗的按钮
     */
    const val popupButton = "nice_popup_button"

    /**
     * 点击处 素材展示
     */
    const val materialShow = "nice_material_show"

    /**
     * 活跃状态
     */
    const val activityStatus = "nice_activity_status"

    /**
     * Toast 名称
     */
    const val toastName = "nice_toast_name"

    /**
     * 是否首次领取限免
     */
    const val isFirstGetLimit = "nice_is_first_getlimit"

    /**
     * APP启动
     */
    const val startEvent = "nice_start_event"

    /**
     * 是否首次签到
     */
    const val isFirstSign = "nice_is_first_sign"


    /**
     * 签到类型
     */
    const val signType = "nice_sign_type"

    /**
     * 点击处，标识视频类型和模板id
     */
    const val orderType = "nice_order_type"

    /**
     * 公共参数  ，标识支付方式: 支付宝 / 微信
     */
    const val payType = "nice_pay_type"
    /**
     * 订单来源
     */
    const val orderSource = "nice_order_source"
    /**
     * 标识是否拥有优惠券
     */
    const val isUserCoupon = "nice_is_user_coupon"
    /**
     * 是否已安装微信
     */
    const val isInstallWechat = "nice_is_install_wechat"
    /**
     * 活跃启动来源
     */
    const val activeStartSource = "nice_active_start_source"
    /**
     * 点击位置
     */
    const val appClickCy = "nice_appclick_cy"
    /**
     * 推送类型
     */
    const val pushType = "nice_push_type"
    /**
     * 推送标题
     */
    const val pushTitle = "nice_push_title"
    /**
     * 壁纸服务是否存活
     */
    const val wallpaperServiceAlive = "nice_wallpaper_service_alive"
    /**
     * 参数：是否安装支付宝
     */
    const val isInstallAlipay = "nice_is_install_Alipay"
    /**
     * 用户购买素材的类型
     */
    const val paidType = "nice_paid_type"
    /**
     * 小组件事件
     */
    const val widgetEvent: String = "nice_widget_event"
    /**
     * 推送时间
     */
    const val pushTime: String = "nice_push_time"
    /**
     * 是否是双人模板
     */
    const val isDoublePeople = "nice_is_double_people"


    /**
     * 订单来源类型
     */
    const val orderSourceType = "nice_order_source_type"

    /**
     * 选择素材的来源
     */
    const val selectMaterialSource = "nice_select_material_source"

    /**
     * 支付事件
     */
    const val paymentEvent = "nice_payment_event"

    /**
     * 外转埋点
     */
    const val outsidePushEvent = "nice_outside_push_event"

    /**
     * 签到模块的事件参数
     */
    object SignInKeys {
        /**
         * 签到天数
         */
        const val signInTimes = "nice_sign_in_times"
    }

    /**
     * 抽奖模块的事件参数
     */
    object DrawKeys {
        /**
         * 抽奖次数
         */
        const val drawNumber = "nice_draw_number"

        /**
         *  抽奖所得物品名称
         */
        const val drawPrice = "nice_draw_price"
    }

    /**
     * 素材是否付费
     */
    const val isPaidMaterial = "nice_is_paid_material"
    /**
     * 事件参数: 订单价格
     */
    const val orderPrice = "nice_order_price"

}
