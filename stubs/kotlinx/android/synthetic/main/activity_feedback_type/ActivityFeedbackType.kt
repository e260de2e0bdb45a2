/*
 * Stand-in for kotlin-android-extensions' synthetic views (a compiler plugin, not served): the views of
 * layout activity_feedback_type as properties of the activity, each found by its id.
 */
package kotlinx.android.synthetic.main.activity_feedback_type

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R

val Activity.rv_list: RecyclerView
    get() = findViewById(R.id.rv_list)
