/*
 * Stand-in for kotlin-android-extensions' synthetic views (a compiler plugin, not served): the views of
 * layout activity_feedback as properties of the activity, each found by its id.
 */
package kotlinx.android.synthetic.main.activity_feedback

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R

val Activity.rv_type: RecyclerView
    get() = findViewById(R.id.rv_type)

val Activity.rv_feedback_img: RecyclerView
    get() = findViewById(R.id.rv_feedback_img)

val Activity.et_feedback_content: EditText
    get() = findViewById(R.id.et_feedback_content)

val Activity.ed_feedback_contact: EditText
    get() = findViewById(R.id.ed_feedback_contact)

val Activity.btn_feedback_commit: TextView
    get() = findViewById(R.id.btn_feedback_commit)
