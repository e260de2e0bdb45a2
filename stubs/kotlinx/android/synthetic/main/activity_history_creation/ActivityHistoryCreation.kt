/*
 * Stand-in for kotlin-android-extensions' synthetic views (a compiler plugin, not served): the views of
 * layout activity_history_creation as properties of the activity, each found by its id.
 */
package kotlinx.android.synthetic.main.activity_history_creation

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

val Activity.iv_back: ImageView
    get() = findViewById(R.id.iv_back)

val Activity.refresh_layout: SmartRefreshLayout
    get() = findViewById(R.id.refresh_layout)

val Activity.rv_my_creation: RecyclerView
    get() = findViewById(R.id.rv_my_creation)
