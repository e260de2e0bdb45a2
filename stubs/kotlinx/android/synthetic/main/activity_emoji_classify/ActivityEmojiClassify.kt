/*
 * Stand-in for kotlin-android-extensions' synthetic views (a compiler plugin, not served): the views of
 * layout activity_emoji_classify as properties of the activity, each found by its id.
 */
package kotlinx.android.synthetic.main.activity_emoji_classify

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Activity.refresh_layout: SmartRefreshLayout
    get() = findViewById(R.id.refresh_layout)

val Activity.rv_emoji: RecyclerView
    get() = findViewById(R.id.rv_emoji)
