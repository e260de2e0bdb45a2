/*
 * Stand-in for kotlin-android-extensions' synthetic views (a compiler plugin, not served): the views of
 * layout activity_rank as properties of the activity, each found by its id.
 */
package kotlinx.android.synthetic.main.activity_rank

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.quaronia.finevideo.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Activity.tv_toolbar_title: TextView
    get() = findViewById(R.id.tv_toolbar_title)

val Activity.tb_toolbar: Toolbar
    get() = findViewById(R.id.tb_toolbar)

val Activity.tv_category_title: TextView
    get() = findViewById(R.id.tv_category_title)

val Activity.tv_category_desc_1: TextView
    get() = findViewById(R.id.tv_category_desc_1)

val Activity.iv_category_bg: ImageView
    get() = findViewById(R.id.iv_category_bg)

val Activity.refresh_layout: SmartRefreshLayout
    get() = findViewById(R.id.refresh_layout)

val Activity.app_layout: AppBarLayout
    get() = findViewById(R.id.app_layout)

val Activity.rv_list: RecyclerView
    get() = findViewById(R.id.rv_list)
