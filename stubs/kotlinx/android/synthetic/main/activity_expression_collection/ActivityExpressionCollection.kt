/*
 * Stand-in for kotlin-android-extensions' synthetic views (a compiler plugin, not served): the views of
 * layout activity_expression_collection as properties of the activity, each found by its id.
 */
package kotlinx.android.synthetic.main.activity_expression_collection

import android.app.Activity
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R

val Activity.tab_layout: TabLayout
    get() = findViewById(R.id.tab_layout)

val Activity.vp_video_list: ViewPager
    get() = findViewById(R.id.vp_video_list)

val Activity.iv_hover_ad: ImageView
    get() = findViewById(R.id.iv_hover_ad)
