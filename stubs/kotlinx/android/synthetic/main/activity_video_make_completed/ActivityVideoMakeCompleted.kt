/*
 * Stand-in for kotlin-android-extensions' synthetic views (a compiler plugin, not served): the views of
 * layout activity_video_make_completed as properties of the activity, each found by its id.
 */
package kotlinx.android.synthetic.main.activity_video_make_completed

import android.app.Activity
import com.quaronia.finevideo.R

/**
 * Each read here calls findViewById afresh and fails with an exception for an id missing from the
 * layout, whereas the plugin caches each view per Kotlin activity and, being platform-typed, gives
 * null for a missing one.
 */
val Activity.video_view: com.quaronia.finevideo.ui.widget.CompletedVideoView
    get() = findViewById(R.id.video_view)

val Activity.rv_bottom: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rv_bottom)

val Activity.line_bottom: android.view.View
    get() = findViewById(R.id.line_bottom)

val Activity.tv_like: android.widget.TextView
    get() = findViewById(R.id.tv_like)

val Activity.iv_water_mark: android.widget.ImageView
    get() = findViewById(R.id.iv_water_mark)

val Activity.iv_water_mark_tip: android.view.View
    get() = findViewById(R.id.iv_water_mark_tip)

val Activity.refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = findViewById(R.id.refresh_layout)

val Activity.cv_make_completed: androidx.cardview.widget.CardView
    get() = findViewById(R.id.cv_make_completed)

val Activity.cv_make_completed_container: android.widget.RelativeLayout
    get() = findViewById(R.id.cv_make_completed_container)

val Activity.iv_export: android.widget.ImageView
    get() = findViewById(R.id.iv_export)

val Activity.iv_back: android.widget.ImageView
    get() = findViewById(R.id.iv_back)

val Activity.iv_toolbar_more: android.widget.ImageView
    get() = findViewById(R.id.iv_toolbar_more)

val Activity.iv_share_wechat: android.widget.ImageView
    get() = findViewById(R.id.iv_share_wechat)

val Activity.iv_share_pyq: android.widget.ImageView
    get() = findViewById(R.id.iv_share_pyq)

val Activity.iv_share_douyin: android.widget.ImageView
    get() = findViewById(R.id.iv_share_douyin)

val Activity.iv_share_kuaishou: android.widget.ImageView
    get() = findViewById(R.id.iv_share_kuaishou)

val Activity.iv_share_qq: android.widget.ImageView
    get() = findViewById(R.id.iv_share_qq)

val Activity.iv_share_weibo: android.widget.ImageView
    get() = findViewById(R.id.iv_share_weibo)

val Activity.iv_share_more: android.widget.ImageView
    get() = findViewById(R.id.iv_share_more)

val Activity.iv_cant_find_creation: android.widget.ImageView
    get() = findViewById(R.id.iv_cant_find_creation)

val Activity.iv_cant_find_creation2: android.widget.ImageView
    get() = findViewById(R.id.iv_cant_find_creation2)

val Activity.iv_call_home: android.widget.ImageView
    get() = findViewById(R.id.iv_call_home)

val Activity.app_layout: com.google.android.material.appbar.AppBarLayout
    get() = findViewById(R.id.app_layout)

val Activity.gv_dialog_process: android.widget.ImageView
    get() = findViewById(R.id.gv_dialog_process)

val Activity.tv_export_save_tip: android.widget.TextView
    get() = findViewById(R.id.tv_export_save_tip)

val Activity.tv_export_tip: android.widget.TextView
    get() = findViewById(R.id.tv_export_tip)
