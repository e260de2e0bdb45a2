/*
 * Stand-in for kotlin-android-extensions' synthetic views (a compiler plugin, not served): the views of
 * layout actvity_full_start as properties of the activity, each found by its id.
 */
package kotlinx.android.synthetic.main.actvity_full_start

import android.app.Activity
import com.quaronia.finevideo.R
import com.quaronia.finevideo.ui.widget.paly.DesPlayView

val Activity.video_view: DesPlayView
    get() = findViewById(R.id.video_view)
