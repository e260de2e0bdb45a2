/*
 * Stand-in for kotlin-android-extensions' synthetic views (a compiler plugin, not served): the views of
 * layout activity_setting as properties of the activity, each found by its id.
 */
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import com.quaronia.finevideo.R

/**
 * Each property here calls findViewById on every read and fails with an exception when the id is
 * not in the current layout, unlike the plugin's properties, which a Kotlin activity caches after
 * the first lookup and which are platform-typed, so a missing view reads as null there.
 */
val Activity.tv_helpful_msg: android.widget.TextView
    get() = findViewById(R.id.tv_helpful_msg)

val Activity.sb_export_720p: android.widget.CheckBox
    get() = findViewById(R.id.sb_export_720p)

val Activity.ll_wallpaper_float_ball_switcher: android.widget.LinearLayout
    get() = findViewById(R.id.ll_wallpaper_float_ball_switcher)

val Activity.sb_wallpaper_float_ball: android.widget.CheckBox
    get() = findViewById(R.id.sb_wallpaper_float_ball)

val Activity.ll_clear_cache: android.widget.LinearLayout
    get() = findViewById(R.id.ll_clear_cache)

val Activity.tv_cache_size: android.widget.TextView
    get() = findViewById(R.id.tv_cache_size)

val Activity.ll_feedback: android.widget.LinearLayout
    get() = findViewById(R.id.ll_feedback)

val Activity.ll_contact_us: android.widget.LinearLayout
    get() = findViewById(R.id.ll_contact_us)

val Activity.ll_assess: android.widget.LinearLayout
    get() = findViewById(R.id.ll_assess)

val Activity.ll_bind_phone: android.widget.LinearLayout
    get() = findViewById(R.id.ll_bind_phone)

val Activity.line_bind_phone: android.view.View
    get() = findViewById(R.id.line_bind_phone)

val Activity.ll_bind_wechat: android.widget.LinearLayout
    get() = findViewById(R.id.ll_bind_wechat)

val Activity.tv_wechat_bind_status: android.widget.TextView
    get() = findViewById(R.id.tv_wechat_bind_status)

val Activity.iv_bind_wechat_more: android.widget.ImageView
    get() = findViewById(R.id.iv_bind_wechat_more)

val Activity.line_bind_wechat: android.view.View
    get() = findViewById(R.id.line_bind_wechat)

val Activity.ll_user_protocol: android.widget.LinearLayout
    get() = findViewById(R.id.ll_user_protocol)

val Activity.ll_privacy: android.widget.LinearLayout
    get() = findViewById(R.id.ll_privacy)

val Activity.ll_payment_agreement: android.widget.LinearLayout
    get() = findViewById(R.id.ll_payment_agreement)

val Activity.ll_auto_renewal_agreement: android.widget.LinearLayout
    get() = findViewById(R.id.ll_auto_renewal_agreement)

val Activity.ll_account_cancellation: android.widget.LinearLayout
    get() = findViewById(R.id.ll_account_cancellation)

val Activity.line_under_account_cancellation: android.view.View
    get() = findViewById(R.id.line_under_account_cancellation)

val Activity.tv_version_check: android.widget.TextView
    get() = findViewById(R.id.tv_version_check)

val Activity.tv_version_name: android.widget.TextView
    get() = findViewById(R.id.tv_version_name)

val Activity.iv_new_version: android.widget.ImageView
    get() = findViewById(R.id.iv_new_version)

val Activity.ll_test_switcher: android.widget.LinearLayout
    get() = findViewById(R.id.ll_test_switcher)

val Activity.line_test_switcher: android.view.View
    get() = findViewById(R.id.line_test_switcher)

val Activity.tv_test_switcher: android.widget.TextView
    get() = findViewById(R.id.tv_test_switcher)

val Activity.btn_logout: android.widget.TextView
    get() = findViewById(R.id.btn_logout)

val Activity.tv_toolbar_title: android.widget.TextView
    get() = findViewById(R.id.tv_toolbar_title)
